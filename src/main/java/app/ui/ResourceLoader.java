package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import app.log.Log;
import theme.ThemeManager;

/**
 * Loads the PNG images of the current icon set by name and makes tinted, mirrored and scaled
 * copies of images.
 */
public final class ResourceLoader {
	private ResourceLoader(){}
	
	/**
	 * The image name is looked up in the icon set's folder with ".png" added, so "dots" under
	 * "/assets/ism/textures/gui/" reads "/assets/ism/textures/gui/dots.png".
	 */
	public static URL getResource(String pName){
		// Class.getResource gives null for a name missing from the icon set.
		return ResourceLoader.class.getResource(ThemeManager.getIconPath() + pName + ".png");
	}
	
	/**
	 * Returns null when the image cannot be read; the failure is logged.
	 */
	public static BufferedImage loadImage(String pName){
		try {
			// ImageIO.read also returns null when no reader fits the data, and a null URL is
			// rejected with an unchecked exception.
			return ImageIO.read(getResource(pName));
		} catch (IOException e) {
			Log.logThrowable(e);
			return null;
		}
	}
	
	public static ImageIcon loadIcon(String pName){
		return toIcon(loadImage(pName));
	}
	
	public static ImageIcon toIcon(Image pImage){
		return new ImageIcon(pImage);
	}
	
	/**
	 * Every pixel takes the colour and keeps its own alpha, so a one-colour shape can be drawn in
	 * any theme colour. A palette without the colour (null, as LightSaberTheme's menu arrow) leaves
	 * the image as it is.
	 */
	public static BufferedImage tint(BufferedImage pImage, Color pColor){
		if (pColor == null) return pImage;
		// The result is always ARGB, whatever the type of the source.
		BufferedImage rResult = new BufferedImage(pImage.getWidth(), pImage.getHeight(), BufferedImage.TYPE_INT_ARGB);
		// Only the RGB bits of the colour are used; its own alpha is dropped.
		int rColor = pColor.getRGB() & 0xFFFFFF;
		for (int x = 0; x < pImage.getWidth(); x++){
			for (int y = 0; y < pImage.getHeight(); y++){
				// Pixel 0x80123456 with colour 0xFFAA00 becomes 0x80FFAA00.
				rResult.setRGB(x, y, (pImage.getRGB(x, y) & 0xFF000000) | rColor);
			}
		}
		return rResult;
	}
	
	/**
	 * Flips the image left to right.
	 */
	public static BufferedImage mirror(BufferedImage pImage){
		BufferedImage rResult = new BufferedImage(pImage.getWidth(), pImage.getHeight(), BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < pImage.getWidth(); x++){
			for (int y = 0; y < pImage.getHeight(); y++){
				// Column x lands at width - 1 - x, so in a 10 px image column 0 goes to 9.
				rResult.setRGB(pImage.getWidth() - 1 - x, y, pImage.getRGB(x, y));
			}
		}
		return rResult;
	}
	
	/**
	 * Scales the image to fit within the size, keeping its aspect ratio: 400x300 into 260x150
	 * gives 200x150.
	 */
	public static BufferedImage scale(BufferedImage pImage, int pWidth, int pHeight){
		double rFactor = Math.min((double) pWidth / pImage.getWidth(), (double) pHeight / pImage.getHeight());
		// Sizes are truncated, so the result can be a pixel short of the box.
		return resize(pImage, (int) (pImage.getWidth() * rFactor), (int) (pImage.getHeight() * rFactor));
	}
	
	public static ImageIcon scale(ImageIcon pIcon, int pWidth, int pHeight){
		// Same fit as for images, measured by the icon's size.
		double rFactor = Math.min((double) pWidth / pIcon.getIconWidth(), (double) pHeight / pIcon.getIconHeight());
		return toIcon(resize(pIcon.getImage(), (int) (pIcon.getIconWidth() * rFactor), (int) (pIcon.getIconHeight() * rFactor)));
	}
	
	/**
	 * Scales the icon to the width, with the height following the aspect ratio.
	 */
	public static ImageIcon scaleToFitWidth(ImageIcon pIcon, int pWidth, int pHeight){
		// Multiplying before dividing keeps precision: a 300x200 icon at width 150 gives
		// 200*150/300 = 100.
		return toIcon(resize(pIcon.getImage(), pWidth, pIcon.getIconHeight() * pWidth / pIcon.getIconWidth()));
	}
	
	/**
	 * Stretches the icon to exactly the size.
	 */
	public static ImageIcon scaleToFill(ImageIcon pIcon, int pWidth, int pHeight){
		return toIcon(resize(pIcon.getImage(), pWidth, pHeight));
	}
	
	/**
	 * An image has at least one pixel in each direction, so a size of 0 gives 1.
	 */
	private static BufferedImage resize(Image pImage, int pWidth, int pHeight){
		BufferedImage rResult = new BufferedImage(Math.max(pWidth, 1), Math.max(pHeight, 1), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = rResult.createGraphics();
		// Bilinear interpolation smooths the scaled pixels.
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(pImage, 0, 0, rResult.getWidth(), rResult.getHeight(), null);
		// Releases the graphics once drawing is done.
		g.dispose();
		return rResult;
	}
}
