package app.widget;

import javax.swing.ImageIcon;

import app.ui.ResourceLoader;

/**
 * Builds the icon for the label's current mode at the given size and installs it; it runs off the
 * event thread.
 */
class IconUpdateTask implements Runnable {

	final int targetWidth;
	final int targetHeight;
	final ImageLabel owner;

	IconUpdateTask(ImageLabel owner, int w, int h) {
		this.owner = owner;
		targetWidth = w;
		targetHeight = h;
	}

	@Override
	public void run() {
		ImageIcon icon = null;
		// Any mode not handled here, including centre, ends with a null icon being set.
		if (owner.mode == ImageLabel.MODE_FIT_WIDTH) {
			icon = ResourceLoader.scaleToFitWidth(owner.image, targetWidth, targetHeight);
		} else if (owner.mode == ImageLabel.MODE_FILL) {
			icon = ResourceLoader.scaleToFill(owner.image, targetWidth, targetHeight);
		} else if (owner.mode == ImageLabel.MODE_PLAIN) {
			// Plain mode shows the source image at its own size whatever the bounds are.
			icon = owner.image;
		}
		owner.setIcon(icon);
	}

}
