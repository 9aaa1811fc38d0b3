/*
 * Easing equal to log base 2 of x+1: 0 gives 0, 1 gives 1.
 */
package motion;

import app.animation.Easing;

final class LogCurve implements Easing {
	@Override
	public double ease(double x) {
		return 1.0 / StrictMath.log(2) * StrictMath.log(x + 1);
	}
}
