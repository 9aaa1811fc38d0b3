/*
 * Themed menu that applies theme font, colors and border to itself and to its popup. Its builder
 * methods add themed items, nested submenus and separators, and return either the new child or the
 * menu itself for chaining.
 */
package menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import lang.Lang;
import theme.ThemeManager;

public class StyledMenu extends JMenu
{
	public StyledMenu()
	{
		super();

		setFont( ThemeManager.getSmallFont() );
		setBorder( ThemeManager.getEmptyBorder() );
		setBackground( ThemeManager.getMenuBackground() );
		setForeground( ThemeManager.getMenuForeground() );

		// Popup menu
		JPopupMenu menu = getPopupMenu();

		menu.setBorder( ThemeManager.getFocusBorder() );
		menu.setBackground( ThemeManager.getMenuBackground() );
	}

	/**
	 * Sends the plain JMenu text add through addItem so the new item is styled.
	 */
	@Override
	public JMenuItem add( String text )
	{
		return addItem( text );
	}

	public StyledMenuItem addItem( String text )
	{
		StyledMenuItem item = new StyledMenuItem().withText( text );
		add( item );
		return item;
	}

	public StyledMenu addSubmenu()
	{
		StyledMenu menu = new StyledMenu();
		add( menu );
		return menu;
	}

	public StyledMenu addLabeledSubmenu( String text )
	{
		StyledMenu menu = new StyledMenu().withText( text );
		add( menu );
		return menu;
	}

	public StyledMenu appendSeparator()
	{
		add( new MenuSeparator() );
		return this;
	}

	public StyledMenu withText( String text )
	{
		setText( text );
		return this;
	}

	/**
	 * Looks up the label under the "me." prefix, so the key "open" reads the Lang entry "me.open".
	 */
	public StyledMenu setKeyedText( String key )
	{
		setText( Lang.get( "me." + key ) );
		return this;
	}
}
