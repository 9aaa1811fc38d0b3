/*
 * Fixes style constants, declares the fonts a theme must supply, and offers static builders. None
 * of the static helpers calls the abstract getters.
 */
package theme3;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextArea;

import theme.ThemeManager;
import theme.Themed;

/**
 * Theme fonts plus static helpers that build fonts from the current font family or an explicit
 * name.
 */
public abstract class FontPalette implements Themed
{
	
	/**
	 * These equal the Font constants, so they can go to any Font style argument; STYLE_BOLD_ITALIC
	 * combines both bits.
	 */
	public static final int STYLE_PLAIN = Font.PLAIN;
	public static final int STYLE_BOLD = Font.BOLD;
	public static final int STYLE_ITALIC = Font.ITALIC;
	public static final int STYLE_BOLD_ITALIC = Font.BOLD | Font.ITALIC;
	
	public abstract String getFontFamily();
	
	public abstract Font getFontA();
	public abstract Font getFontB();
	public abstract Font getFontC();
	public abstract Font getFontD();
	public abstract Font getFontE();
	public abstract Font getFontF();
	public abstract Font getFontG();
	public abstract Font getFontH();
	public abstract Font getFontI();
	public abstract Font getFontJ();
	public abstract Font getFontK();
	
	/**
	 * Uses the font family from ThemeManager, with plain style.
	 */
	public static Font createFont(final int size)
	{
		return createFont(ThemeManager.getFontFamily(), size);
	}
	
	public static Font createFont(final String fontName, final int size)
	{
		return new Font(fontName, Font.PLAIN, size);
	}
	
	/**
	 * Size comes before style here, while the Font constructor takes style and then size.
	 */
	public static Font createFont(final int size, final int style)
	{
		return new Font(ThemeManager.getFontFamily(), style, size);
	}
	
	public static Font createFont(final String fontName, final int size, final int style)
	{
		return new Font(fontName, style, size);
	}
	
	/**
	 * Keeps the name and size and replaces the whole style; for example, a bold italic font given
	 * STYLE_PLAIN becomes plain.
	 */
	public static Font withStyle(final Font f, final int style)
	{
		return new Font(f.getName(), style, f.getSize());
	}
	
	public static Font underlined(final Font f)
	{
		// Font.getFont merges the FONT entry with the other attributes, so the result is f with
		// underlining added.
		final Map<TextAttribute, Object> attribute = new HashMap<>();
		attribute.put(TextAttribute.FONT, f);
		attribute.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		return Font.getFont(attribute);
	}
	
	public static FontMetrics getFontMetrics(final Font f)
	{
		// A new JTextArea that is never shown supplies the metrics, so no live component is
		// needed.
		return new JTextArea().getFontMetrics(f);
	}
	
}
