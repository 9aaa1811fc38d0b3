package motion;

import anim.Animation;
import anim.BoundsProvider;
import anim.Rect;
import app.widget.LayoutWidget;

import java.awt.Component;

public class Animations {
	public static Animation animate(BoundsProvider view, Rect bounds) {
		return new ScaledBounds(bounds, view);
	}

	public static Animation scale(BoundsProvider view, double sizePercent, double magness) {
		// The size comes from the component's current width and height.
		Component comp = view.getLayout().getComponent();
		
		// Scaled pixel sizes are passed as frame counts, and the magness is used for both axes.
		return shakeWith(view, 
				(int)(comp.getWidth() * sizePercent), 
				(int)(comp.getHeight() * sizePercent), 
				magness, magness);
	}
	
	public static Animation shake(BoundsProvider view, int frames, double shakeMagness) {
		return shakeWith(view, frames, frames, shakeMagness, shakeMagness);
	}
	
	public static Animation shakeWith(BoundsProvider view, int xFrames, int yFrames, double xMagness, double yMagness) {
		return new ShakeEffect(xMagness, xFrames, yMagness, yFrames, view);
	}
	
	/**
	 * Sets the final bounds at once, with no interpolation.
	 */
	public static void play(BoundsProvider view, Rect bounds) {
		view.setBounds(bounds);
		notifyEnd(view);
	}

	/**
	 * Only LayoutWidget views are handled; removeView always runs, and revalidate runs only when
	 * the height is not preferred.
	 */
	static void notifyEnd(BoundsProvider view) {
		if (view instanceof LayoutWidget) {
			LayoutWidget animComponent = (LayoutWidget)view;
			animComponent.getContainer().removeView();
			if (!view.getConstraint().isHeightPref()) {
				animComponent.getContainer().revalidate();
			}
		}
	}
}
