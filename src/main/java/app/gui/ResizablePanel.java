package app.gui;

import java.awt.Dimension;

import app.pagelist.PageListPanel;
import app.ui2.ScrollerPanel;
import layout.LayoutConstraint;

final class ResizablePanel extends PageListPanel {
    ResizablePanel(LayoutConstraint constraint, ScrollerPanel owner, String settingKey, boolean showAll) {
        super(constraint, owner, settingKey, showAll);
    }

    @Override
    public void resizeContent(int width, int height) {
        // the advanced search filters take extra room
        Dimension contentSize = new Dimension(MainFrame.columnsWidth, height + (MainFrame.advancedSearch ? 305 : 215));

        MainFrame.rightScroll.setContentSize(contentSize);
        MainFrame.panels[15].setDialogSize(contentSize);
    }

    @Override
    public int getDisplayLevel() {
        // The chosen sort index is the display level, so each card shows the figure the results
        // are sorted by.
        return MainFrame.sortFilter.getValue();
    }
}
