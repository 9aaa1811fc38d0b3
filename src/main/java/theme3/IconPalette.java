package theme3;

import java.awt.image.BufferedImage;

import javax.swing.Icon;

import theme.Themed;

/**
 * Theme icons and images; icon resources are looked up under the classpath path below.
 */
public abstract class IconPalette implements Themed
{
	/**
	 * Leading and trailing slashes make this an absolute classpath prefix that file names append
	 * to.
	 */
	public static final String ICON_PATH = "/de/sampleapp/icons/";
	
	public abstract String getIconName();
	
	public abstract BufferedImage getImageA();
	
	public abstract Icon getIconA();
	public abstract Icon getIconB();
	public abstract Icon getIconC();
	public abstract Icon getIconD();
	public abstract Icon getIconE();
	public abstract Icon getIconF();
	public abstract Icon getIconG();
	public abstract Icon getIconH();
	public abstract Icon getIconI();
	public abstract Icon getIconJ();
	public abstract Icon getIconK();
	public abstract Icon getIconL();
	public abstract Icon getIconM();
	public abstract Icon getIconN();
	
	public abstract BufferedImage getImageB();
}
