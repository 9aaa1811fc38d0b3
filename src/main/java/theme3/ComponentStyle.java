/*
 * Gathers a theme's non-color values behind abstract methods. These are hooks that install colors
 * for combo boxes, tooltips and menus, and getters for borders, button size, log and settings
 * files, a highlight painter, app strings, and numeric sizes and rates. It holds no state; a
 * subclass supplies each value.
 */
package theme3;

import java.awt.Dimension;
import java.io.File;

import javax.swing.border.Border;
import javax.swing.text.Highlighter;

import theme.Themed;

public abstract class ComponentStyle implements Themed
{
	
	public abstract void installComboBoxColors();
	
	public abstract void installToolTipColors();
	
	public abstract void installMenuColors();
	
	public abstract void installMenuItemColors();
	
	/**
	 * Focused and unfocused button borders are separate getters, so a subclass can draw focus
	 * differently.
	 */
	public abstract Border getMenuItemBorder();
	public abstract Border getButtonBorder();
	public abstract Border getFocusedButtonBorder();
	public abstract Border getLineBorder();
	public abstract Border getListItemBorder();
	public abstract Border getTooltipBorder();
	
	public abstract Dimension getButtonSize();
	
	public abstract File getLogFile();
	public abstract File getSettingsFile();
	
	public abstract Highlighter.HighlightPainter getHighlightPainter();
	
	public abstract String getSeparator();
	public abstract String getAppName();
	public abstract String getSettingsDir();
	public abstract String getResourcePath();
	
	public abstract float getAlpha();
	public abstract int getFrameRate();
	public abstract int getOsType();
	public abstract int getScrollbarWidth();
	public abstract int getSpacingD();
	public abstract int getSpacingE();
	public abstract int getSpacingF();
	public abstract int getSpacingG();
	public abstract int getRowHeight();
	public abstract short getMinWidth();
	public abstract short getMaxWidth();
}
