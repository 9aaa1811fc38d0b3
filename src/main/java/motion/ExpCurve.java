/*
 * Exponential easing normalized so that inputs 0 and 1 give 0 and 1.
 */
package motion;

import app.animation.Easing;

final class ExpCurve implements Easing {
	@Override
	public double ease(double x) {
		return 1.0 / (StrictMath.E - 1) * (StrictMath.pow(StrictMath.E, x) - 1);
	}
}
