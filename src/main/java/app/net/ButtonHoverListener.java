/*
 * Recolors a ShapedButton's text on mouse events: a brighter theme color while hovered, the
 * look-and-feel color while pressed, and the plain button foreground on exit or release.
 */
package app.net;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.widget.ShapedButton;
import theme.ThemeManager;

final class ButtonHoverListener extends MouseAdapter
{
	final ShapedButton button;
	ButtonHoverListener(ShapedButton button)
	{
		this.button = button;
	}
	@Override
	public void mouseEntered(MouseEvent e)
	{
		button.setForeground(ThemeManager.getButtonForeground().brighter());
	}
	@Override
	public void mouseExited(MouseEvent e)
	{
		button.setForeground(ThemeManager.getButtonForeground());
	}
	@Override
	public void mousePressed(MouseEvent e)
	{
		button.setForeground(ThemeManager.getLookAndFeelColor());
	}
	@Override
	public void mouseReleased(MouseEvent e)
	{
		// Release restores the base color even if the pointer is still over the button.
		button.setForeground(ThemeManager.getButtonForeground());
	}
}
