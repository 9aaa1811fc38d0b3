/*
 * A page list panel that keeps its content at least minWidth wide. It reports display level 0 and
 * pushes each computed size to both its own dialog slot and the right scroller.
 */
package app.gui;

import java.awt.Dimension;

import app.pagelist.PageListPanel;
import app.ui2.ScrollerPanel;
import layout.LayoutConstraint;

final class MinWidthPanel extends PageListPanel {
    final int minWidth;
    final int panelIndex;

    MinWidthPanel(LayoutConstraint constraint, ScrollerPanel owner, String settingKey, boolean showAll, int min, int id) {
        super(constraint, owner, settingKey, showAll);
        minWidth = min;
        panelIndex = id;
    }

    @Override
    public void resizeContent(int width, int height) {
        int clampW = Math.max(width, minWidth);

        // For width 300, minWidth 400 and height 500, the size is 400 by 617, since the fixed
        // parts add 117. The same Dimension object is shared by the dialog and the scroller.
        Dimension contentSize = new Dimension(clampW, height + 8 + 33 + 33 + 33 + 8 + 2);
        MainFrame.panels[panelIndex].setDialogSize(contentSize);
        MainFrame.rightScroll.setContentSize(contentSize);
    }

    @Override
    public int getDisplayLevel() {
        return 0;
    }
}
