package theme3;

import java.awt.Dimension;
import java.io.File;

import javax.swing.border.Border;
import javax.swing.text.Highlighter;

import theme.Themed;

/**
 * Theme-specific borders, sizes, files and numeric values, plus lifecycle hooks for applying and
 * reloading the style.
 */
public abstract class ComponentStyle implements Themed
{
	
	/**
	 * Lifecycle hooks: implementations decide what apply, clear, reload and refresh each do.
	 */
	public abstract void apply();
	
	public abstract void clear();
	
	public abstract void reload();
	
	public abstract void refresh();
	
	public abstract Border getBorderA();
	public abstract Border getBorderB();
	public abstract Border getBorderC();
	public abstract Border getBorderD();
	public abstract Border getBorderE();
	public abstract Border getBorderF();
	
	public abstract Dimension getDimension();
	
	public abstract File getFileA();
	public abstract File getFileB();
	
	public abstract Highlighter.HighlightPainter getHighlightPainter();
	
	public abstract String getStringA();
	public abstract String getStringB();
	public abstract String getStringC();
	public abstract String getStringD();
	
	public abstract float getFloatValue();
	public abstract int getIntA();
	public abstract int getIntB();
	public abstract int getIntC();
	public abstract int getIntD();
	public abstract int getIntE();
	public abstract int getIntF();
	public abstract int getIntG();
	public abstract int getIntH();
	public abstract short getShortA();
	public abstract short getShortB();
}
