package motion;

import anim.Curve;

final class ExpDecayCurve implements Curve {
	@Override
	public double apply(double x) {
		// Normalised so x = 1 gives 1; at x = 0 the result is 0.
		return 1 / (1 - StrictMath.pow(StrictMath.E, -1)) * (1 - StrictMath.pow(StrictMath.E, -x));
	}
}
