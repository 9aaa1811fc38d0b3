/*
 * Brightens one button's text color while the pointer is over it and restores the button color
 * when it leaves. Presses leave the color unchanged.
 */
package app.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.widget.ShapedButton;
import theme.ThemeManager;

final class HoverColorListener extends MouseAdapter {
    final ShapedButton button;

    HoverColorListener(ShapedButton owner) {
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
}
