/*
 * Declares the icons and images a theme must provide: radio button and switcher icons for on, off,
 * pressed, hover, default and disabled looks, plus two image loaders and a resource path.
 */
package theme3;

import java.awt.image.BufferedImage;

import javax.swing.Icon;

import theme.Themed;

public abstract class IconPalette implements Themed
{
	/**
	 * A fixed resource folder shared by every subclass, kept apart from the per-theme
	 * getResourcePath.
	 */
	public static final String ICON_PATH = "/de/sampleapp/icons/";
	
	public abstract String getResourcePath();
	
	public abstract BufferedImage loadIconImage();
	
	public abstract Icon getRadioOffIcon();
	public abstract Icon getRadioOnPressedIcon();
	public abstract Icon getRadioOffPressedIcon();
	public abstract Icon getRadioOnIcon();
	public abstract Icon getRadioOffHoverIcon();
	public abstract Icon getRadioOffDefaultIcon();
	public abstract Icon getRadioOffDisabledIcon();
	public abstract Icon getSwitcherOffIcon();
	public abstract Icon getSwitcherOnPressedIcon();
	public abstract Icon getSwitcherOffPressedIcon();
	public abstract Icon getSwitcherOnIcon();
	public abstract Icon getSwitcherOffHoverIcon();
	public abstract Icon getSwitcherOffDefaultIcon();
	public abstract Icon getSwitcherOnDefaultIcon();
	
	public abstract BufferedImage loadArrowImage();
}
