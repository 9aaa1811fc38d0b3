/*
 * Makes the creator label in the placement info block act as a link. It uses the emphasis font
 * while the pointer is over it and the menu font after it leaves. A press opens a CreationPanel
 * for the target project's unit id in the main frame.
 */
package app.net;

import app.gui.MainFrame;
import app.gui.UiConstants;
import app.library.Project;
import app.pagelist.CreationPanel;
import app.widget.ComponentHolder;
import theme.ThemeManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HoverItemListener extends MouseAdapter {
    final ComponentHolder label;
    final Project target;

    HoverItemListener(ComponentHolder sAuthor, Project project) {
        label = sAuthor;
        target = project;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        label.setFont(UiConstants.EMPHASIS_FONT);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Restores the same menu font that buildMainDialog gives the label, so hovering leaves no
        // lasting change.
        label.setFont(ThemeManager.getMenuFont());
    }

    @Override
    public void mousePressed(MouseEvent e) {
        MainFrame.openManifest(new CreationPanel(target.getUnitId()));
    }
}
