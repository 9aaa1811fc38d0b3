/*
 * Paints a two-pixel bar in the theme's separator color, centered vertically, in place of the
 * default separator painting.
 */
package menu;

import java.awt.Graphics;

import javax.swing.JSeparator;

import theme.ThemeManager;

public class MenuSeparator extends JSeparator
{
	@Override
	protected void paintComponent( Graphics g )
	{
		g.setColor( ThemeManager.getSeparatorColor() );
		g.fillRect( 0, getHeight() / 2 - 1, getWidth(), 2 );
	}
}
