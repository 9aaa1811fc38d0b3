package motion;

import anim.Curve;

final class SquareCurve implements Curve {
	@Override
	public double apply(double x) {
		// Maps 0 to 0 and 1 to 1, starting slow and speeding up.
		return x * x;
	}
}
