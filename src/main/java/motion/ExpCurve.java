package motion;

import anim.Curve;

final class ExpCurve implements Curve {
	@Override
	public double apply(double x) {
		// Normalised so x = 0 gives 0 and x = 1 gives 1.
		return 1.0 / (StrictMath.E - 1) * (StrictMath.pow(StrictMath.E, x) - 1);
	}
}
