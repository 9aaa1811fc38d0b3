/*
 * Linear easing that returns its input unchanged, so progress is uniform.
 */
package motion;

import app.animation.Easing;

final class IdentityCurve implements Easing {
	@Override
	public double ease(double x) {
		return x;
	}
}
