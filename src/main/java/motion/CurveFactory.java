package motion;

import anim.Curve;
import anim.OffsetCurve;

public class CurveFactory {
	/**
	 * The factor is passed straight to OffsetCurve; each method builds a new instance.
	 */
	public static Curve withOffset(Curve curve, double mul) {
		return new OffsetCurve(curve, mul);
	}
	
	public static Curve identity() {
		return new IdentityCurve();
	}
	
	public static Curve square() {
		return new SquareCurve();
	}
	
	public static Curve log() {
		return new LogCurve();
	}
	
	public static Curve exp() {
		return new ExpCurve();
	}
	
	public static Curve expDecay() {
		return new ExpDecayCurve();
	}
	
	public static Curve sine(int freq) {
		return new SineCurve(freq);
	}
	
	/**
	 * The argument is ignored; every call returns a fresh NegLogCurve.
	 */
	public static Curve negLog(int dummy) {
		return new NegLogCurve();
	}
}
