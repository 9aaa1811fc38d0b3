package motion;

import anim.Step;
import anim.Timeline;

/**
 * Subclasses supply setup; the step itself always returns 0.
 */
public abstract class BaseTimeline implements Step {
	abstract void setup(Timeline timeline);
	
	@Override
	public double apply(double progress) {
		return 0d;
	}
}
