/*
 * A paged item list whose content keeps the given width and adds a fixed 332 to the height. Each
 * size goes to dialog slot 14 and the right scroller.
 */
package app.gui;

import java.awt.Dimension;

import app.pagelist.PagedItemList;
import app.ui2.ScrollerPanel;
import layout.LayoutConstraint;

final class WidePanel extends PagedItemList {
    WidePanel(LayoutConstraint constraint, ScrollerPanel owner, String settingKey, boolean showAll) {
        super(constraint, owner, settingKey, showAll);
    }

    @Override
    public void resizeContent(int width, int height) {
        // For example, 600 by 400 becomes 600 by 732. The width is not clamped, unlike in
        // MinWidthPanel.
        Dimension contentSize = new Dimension(width, height + 332);
        MainFrame.panels[14].setDialogSize(contentSize);
        MainFrame.rightScroll.setContentSize(contentSize);
    }

    @Override
    public int getDisplayLevel() {
        return 0;
    }
}
