/*
 * Menu item styled with the theme's monospace font, item colors and empty border; its text is set
 * directly or looked up from a Lang key under the "me." prefix.
 */
package menu;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import lang.Lang;
import theme.ThemeManager;

public class StyledMenuItem extends JMenuItem
{
	public StyledMenuItem()
	{
		super();

		setFont( ThemeManager.getMonospaceFont() );
		setBorder( ThemeManager.getEmptyBorder() );
		setForeground( ThemeManager.getItemForeground() );
		setBackground( ThemeManager.getItemBackground() );
	}

	/**
	 * Applies the styling first, then registers the listener.
	 */
	public StyledMenuItem( ActionListener listener )
	{
		this();
		addActionListener( listener );
	}

	public StyledMenuItem withText( String text )
	{
		setText( text );
		return this;
	}

	public StyledMenuItem setKeyedText( String key )
	{
		setText( Lang.get( "me." + key ) );
		return this;
	}
}
