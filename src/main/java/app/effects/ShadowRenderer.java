/*
 * Builds a shadow image. The source is drawn onto a transparent canvas padded by twice the spread
 * on each side, and its visible pixels are recoloured at the given opacity. The canvas is then
 * blurred with a Gaussian kernel whose radius is the spread, first horizontally and then
 * vertically.
 */
package app.effects;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

/**
 * Provides a way to create approximated shadow effect around a component.
 */
public class ShadowRenderer {
	public static BufferedImage createShadow(ShadowTarget target, Color color, float opacity,
			int spread, int blur, boolean alpha) {
		// With an RGB image every pixel is opaque, so the recolouring covers the whole rectangle
		// and the shadow becomes a box.
		BufferedImage image = new BufferedImage(target.getWidth(), target.getHeight(),
				alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		target.printAll(image.getGraphics());
		return createShadow(image, color, opacity, spread, blur);
	}

	public static BufferedImage createShadow(BufferedImage image, Color color, float opacity,
			int spread, int blur) {
		return drawShadow(image, color, opacity, spread);
	}

	private static BufferedImage drawShadow(BufferedImage image, Color color, float opacity, int tightness) {
		// A 100x50 source with tightness 3 gives a 112x62 canvas, with the source drawn at (6, 6).
		BufferedImage result = new BufferedImage(
				image.getWidth() + tightness * 4,
				image.getHeight() + tightness * 4,
				BufferedImage.TYPE_INT_ARGB);

		Graphics2D graphics = result.createGraphics();
		graphics.drawImage(image, tightness * 2, tightness * 2, null);

		// SRC_IN keeps the canvas alpha, so only pixels the source covered take the colour and the
		// padding stays transparent for the blur to spread into.
		graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_IN, opacity));
		graphics.setColor(color);
		graphics.fillRect(0, 0, result.getWidth(), result.getHeight());
		graphics.dispose();

		// A tightness below 1 makes createBlurKernel throw.
		result = createBlurKernel(tightness, true).filter(result, null);
		result = createBlurKernel(tightness, false).filter(result, null);

		return result;
	}

	// writes the kernel for blurring
	private static ConvolveOp createBlurKernel(int radius, boolean horizontal) {
		if (radius < 1) {
			throw new IllegalArgumentException("Radius must be >= 1");
		}

		int size = radius * 2 + 1;
		float weights[] = new float[size];

		// Radius 3 gives 7 weights with sigma 1, so the kernel spans three sigma either side.
		float sigma = radius / 3.0f;
		float sigma22 = 2.0f * sigma * sigma;
		float sigmaPi2 = (float) Math.sqrt(sigma22 * Math.PI);
		float total = 0.0f;

		for (int index = -radius; index <= radius; index++) {
			float distance = index * index;
			weights[index + radius] = (float) Math.exp(-distance / sigma22) / sigmaPi2;
			total += weights[index + radius];
		}

		// Dividing by the sum makes the weights total 1, so blurring keeps overall alpha.
		for (int i = 0; i < weights.length; i++) {
			weights[i] /= total;
		}

		Kernel kernel;

		if (horizontal) {
			kernel = new Kernel(size, 1, weights);
		} else {
			kernel = new Kernel(1, size, weights);
		}

		// EDGE_NO_OP leaves a band of radius pixels unfiltered, which lies inside the transparent
		// padding of twice that width.
		return new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
	}
}
