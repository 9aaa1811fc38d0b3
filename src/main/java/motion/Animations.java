/*
 * Static helpers that turn a view into Observer objects which resize the component returned by
 * getMaximum from a completion value. animate builds a ScaledBounds that scales a target Layout,
 * while scale and shake both go through shakeWith to build a ShakeEffect. Both observers, and
 * play, end with notifyEnd so LayoutWidget constraints refresh.
 */
package motion;

import app.animation.Observer;
import app.animation.BoundsProvider;
import app.animation.Layout;
import app.widget.LayoutWidget;

import java.awt.Component;

public class Animations {
	public static Observer animate(BoundsProvider view, Layout bounds) {
		return new ScaledBounds(bounds, view);
	}

	/**
	 * Frame counts come from the component's current size: a 200x100 component at 0.5 gives 100
	 * and 50.
	 */
	public static Observer scale(BoundsProvider view, double sizePercent, double magness) {
		Component comp = view.getMaximum().getComponent();
		
		return shakeWith(view, 
				(int)(comp.getWidth() * sizePercent), 
				(int)(comp.getHeight() * sizePercent), 
				magness, magness);
	}
	
	public static Observer shake(BoundsProvider view, int frames, double shakeMagness) {
		return shakeWith(view, frames, frames, shakeMagness, shakeMagness);
	}
	
	public static Observer shakeWith(BoundsProvider view, int xFrames, int yFrames, double xMagness, double yMagness) {
		return new ShakeEffect(xMagness, xFrames, yMagness, yFrames, view);
	}
	
	public static void play(BoundsProvider view, Layout bounds) {
		view.attach(bounds);
		notifyEnd(view);
	}

	/**
	 * Only LayoutWidget views are handled; updateView always runs, and revalidate runs only when
	 * the height is not preferred.
	 */
	static void notifyEnd(BoundsProvider view) {
		if (view instanceof LayoutWidget) {
			LayoutWidget animComponent = (LayoutWidget)view;
			animComponent.getLayoutConstraint().updateView();
			if (!animComponent.getLayoutConstraint().isHeightPref()) {
				animComponent.getLayoutConstraint().revalidate();
			}
		}
	}
}
