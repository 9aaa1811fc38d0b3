/*
 * Recolors one button's text to match the pointer's state: a brighter button color on hover, the
 * look-and-feel color while pressed, and the plain button color on exit or release.
 */
package app.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.widget.ShapedButton;
import theme.ThemeManager;

final class ButtonHoverPressListener extends MouseAdapter {
    final ShapedButton button;

    ButtonHoverPressListener(ShapedButton owner) {
        button = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        button.setForeground(ThemeManager.getButtonColor().brighter());
    }

    @Override
    public void mouseExited(MouseEvent e) {
        button.setForeground(ThemeManager.getButtonColor());
    }

    @Override
    public void mousePressed(MouseEvent e) {
        button.setForeground(ThemeManager.getLookAndFeelColor());
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        button.setForeground(ThemeManager.getButtonColor());
    }
}
