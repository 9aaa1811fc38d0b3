/*
 * Decaying exponential easing, 1 minus e to the -x, normalized so inputs 0 and 1 give 0 and 1.
 */
package motion;

import app.animation.Easing;

final class ExpDecayCurve implements Easing {
	@Override
	public double ease(double x) {
		return 1 / (1 - StrictMath.pow(StrictMath.E, -1)) * (1 - StrictMath.pow(StrictMath.E, -x));
	}
}
