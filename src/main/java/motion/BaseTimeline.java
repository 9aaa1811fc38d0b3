/*
 * Abstract Curve whose subclasses take an Animator in setup; ease returns zero.
 */
package motion;

import app.animation.Curve;
import app.animation.Animator;

public abstract class BaseTimeline implements Curve {
	abstract void setup(Animator timeline);
	
	@Override
	public double ease(double progress) {
		return 0d;
	}
}
