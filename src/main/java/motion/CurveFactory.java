/*
 * Static factory that returns the package-private curve classes through public Easing methods.
 * withOffset wraps an existing curve rather than creating a shape.
 */
package motion;

import app.animation.Easing;
import app.animation.ClampedEasing;

public class CurveFactory {
	/**
	 * The factor is passed straight to ClampedEasing; each method builds a new instance.
	 */
	public static Easing withOffset(Easing curve, double mul) {
		return new ClampedEasing(curve, mul);
	}
	
	public static Easing identity() {
		return new IdentityCurve();
	}
	
	public static Easing square() {
		return new SquareCurve();
	}
	
	public static Easing log() {
		return new LogCurve();
	}
	
	public static Easing exp() {
		return new ExpCurve();
	}
	
	public static Easing expDecay() {
		return new ExpDecayCurve();
	}
	
	/**
	 * freq multiplies pi, so freq 1 gives a half sine wave for x from 0 to 1.
	 */
	public static Easing sine(int freq) {
		return new SineCurve(freq);
	}
	
	public static Easing negLog(int dummy) {
		return new NegLogCurve();
	}
}
