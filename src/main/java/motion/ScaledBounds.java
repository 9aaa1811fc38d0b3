/*
 * Observer that sets the view's component bounds to the target Layout scaled by completion, then
 * refreshes constraints.
 */
package motion;

import app.animation.Observer;
import app.animation.BoundsProvider;
import app.animation.Layout;

final class ScaledBounds implements Observer {
	final Layout bounds;
	final BoundsProvider view;
	
	ScaledBounds(Layout bounds, BoundsProvider view) {
		this.bounds = bounds;
		this.view = view;
	}

	@Override
	public void update(double completion) {
		// Each value is truncated: width 300 gives 150 at completion 0.5 and 299 at 0.999.
		int vx = (int)(bounds.getX() * completion);
		int vy = (int)(bounds.getY() * completion);
		int vw = (int)(bounds.getWidth() * completion);
		int vh = (int)(bounds.getHeight() * completion);

		view.getMaximum().setBounds(vx, vy, vw, vh);
		
		Animations.notifyEnd(view);
	}
}
