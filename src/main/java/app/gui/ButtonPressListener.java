/*
 * Changes a button's text color with mouse state: brighter while hovered, the look-and-feel color
 * during a press, and the base button color after exit or release.
 */
package app.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.widget.ShapedButton;
import theme.ThemeManager;

final class ButtonPressListener extends MouseAdapter {
    final ShapedButton button;

    ButtonPressListener(ShapedButton btn) {
        button = btn;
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
