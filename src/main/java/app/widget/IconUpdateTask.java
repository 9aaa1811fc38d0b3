package app.widget;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import app.ui.ResourceLoader;

/**
 * Builds the icon for the label's current mode at the given size off the event thread, and installs
 * it on the event thread unless a newer rescale of the label has started since.
 */
class IconUpdateTask implements Runnable {

	final int targetWidth;
	final int targetHeight;
	final ImageLabel owner;
	final int rescale;

	IconUpdateTask(ImageLabel owner, int w, int h, int rescale) {
		this.owner = owner;
		targetWidth = w;
		targetHeight = h;
		this.rescale = rescale;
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
		final ImageIcon scaled = icon;
		SwingUtilities.invokeLater(() -> {
			if (rescale == owner.rescales) owner.setIcon(scaled);
		});
	}

}
