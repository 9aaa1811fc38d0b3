/*
 * Works like HoverItemListener, but for the structure title label: the emphasis font is shown on
 * hover and the menu font on exit. A press opens the stored ProjectEntry itself instead of a
 * creator panel. That matches what pressing the preview image does.
 */
package app.net;

import app.gui.MainFrame;
import app.gui.UiConstants;
import app.pagelist.ProjectEntry;
import app.widget.ComponentHolder;
import theme.ThemeManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HoverLinkListener extends MouseAdapter {
    final ComponentHolder label;
    final ProjectEntry target;

    HoverLinkListener(ComponentHolder sTitle, ProjectEntry ref) {
        label = sTitle;
        target = ref;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        label.setFont(UiConstants.EMPHASIS_FONT);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        label.setFont(ThemeManager.getMenuFont());
    }

    @Override
    public void mousePressed(MouseEvent e) {
        MainFrame.openManifest(target);
    }
}
