package motion;

import anim.Curve;

final class IdentityCurve implements Curve {
	@Override
	public double apply(double x) {
		// Returns the input unchanged, so the mapping is linear.
		return x;
	}
}
