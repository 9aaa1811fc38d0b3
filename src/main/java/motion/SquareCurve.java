/*
 * Quadratic easing that starts slowly: input 0.5 yields 0.25.
 */
package motion;

import app.animation.Easing;

final class SquareCurve implements Easing {
	@Override
	public double ease(double x) {
		return x * x;
	}
}
