package motion;

import anim.Curve;

final class NegLogCurve implements Curve {
	@Override
	public double apply(double x) {
		// Infinite at x = 0, zero at x = 1, NaN for negative x.
		return -StrictMath.log10(x);
	} 
}
