/*
 * Sine easing; frequency 1 peaks at x 0.5 and returns to 0 at x 1.
 */
package motion;

import app.animation.Easing;

final class SineCurve implements Easing {
	final int frequency;
	
	SineCurve(int frequency) {
		this.frequency = frequency;
	}
	
	@Override
	public double ease(double x) {
		return StrictMath.sin(frequency * Math.PI * x);
	}		
}
