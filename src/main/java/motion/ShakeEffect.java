/*
 * Observer that sets the target component's bounds from each axis's amplitude and frequency for
 * every progress value, then refreshes constraints through notifyEnd.
 */
package motion;

import app.animation.Observer;
import app.animation.BoundsProvider;

final class ShakeEffect implements Observer {
	final double xAmplitude;
	final int xFrequency;

	final double yAmplitude;
	final int yFrequency;
	
	final BoundsProvider target;
	
	ShakeEffect(double xAmplitude, int xFrequency, double yAmplitude, int yFrequency, BoundsProvider target) {
		this.xAmplitude = xAmplitude;
		this.xFrequency = xFrequency;
		this.yAmplitude = yAmplitude;
		this.yFrequency = yFrequency;
		this.target = target;
	}

	@Override
	public void update(double progress) {
		// Position moves negative as size grows: amplitude 0.5, frequency 100 and progress 0.4
		// give x of -20 and width 40.
		int x = (int)(-xAmplitude * xFrequency * progress);
		int y = (int)(-yAmplitude * yFrequency * progress);
			
		int w = (int)(progress * xFrequency);
		int h = (int)(progress * yFrequency);

		target.getMaximum().setBounds(x, y, w, h);
		
		Animations.notifyEnd(target);
	}
}
