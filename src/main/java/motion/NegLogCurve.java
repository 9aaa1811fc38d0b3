/*
 * Easing that returns the negated base-10 logarithm: input 1 gives 0, and input 0.1 gives 1.
 */
package motion;

import app.animation.Easing;

final class NegLogCurve implements Easing {
	@Override
	public double ease(double x) {
		return -StrictMath.log10(x);
	} 
}
