/*
 * A dialog whose work is chosen by its taskId. The first show runs the matching build step on
 * MainFrame. Each show either shows the manifest or sends a status to panels[17], and for taskId
 * 15 it also restores the advanced search filters. A status call clears the children of panel 17
 * or 19 when this dialog carries that id.
 */
package app.gui;

import java.awt.Color;
import java.util.ArrayList;

import app.strlist.GenreBrowser;
import app.widget.LayoutWidget;
import layout.LayoutConstraint;

final class TaskDialog extends BaseDialog {
    final int taskId;

    TaskDialog(LayoutConstraint constraint, Color color, int id) {
        super(constraint, color);
        taskId = id;
    }

    /**
     * Ids 5 to 9 and negative ids match no branch, so they build nothing. Ids above 19 throw, and
     * because setOpen sets initialized only after this call returns, every later setOpen throws
     * again.
     */
    @Override
    public void onFirstShow() {
        //initialize dialogs
        if (taskId == 0) MainFrame.initPanels();
        else if (taskId == 1) GenreBrowser.build();
        else if (taskId == 2) MainFrame.initFavorites();
        else if (taskId == 3) MainFrame.buildColumns();
        else if (taskId == 4) MainFrame.buildSettings();

        else if (taskId == 11) MainFrame.buildItemView();
        else if (taskId == 12) MainFrame.buildOtherView();

        else if (taskId == 13) MainFrame.buildCresView();
        else if (taskId == 14) MainFrame.buildLocal();

        else if (taskId == 15) MainFrame.buildSearch();
        else if (taskId == 16) MainFrame.buildSearchFilters();

        else if (taskId == 18) MainFrame.reserved();

        // these panels have nothing to build here; any index above them is invalid
        else if (taskId == 10) {}
        else if (taskId == 19) {}
        else if (taskId == 17) {}
        else if (taskId > 19) throw new IllegalArgumentException();
    }

    @Override
    public void onShow() {
        // Exactly one of these two calls runs: taskId 17 shows the manifest, and every other id
        // sends the display status to panels[17].
        if (taskId == 17) MainFrame.showManifest();
        if (taskId != 17) MainFrame.panels[17].onStatus("display");

        //restore the advanced search filters into the reset panel
        if (taskId == 15) {

            // When every filter index is 0 and descending is ticked, advanced search is switched
            // off and nothing is restored.
            if (MainFrame.sourceFilter.getValue() == 0 && MainFrame.blockFilter.getValue() == 0 && MainFrame.areaFilter.getValue() == 0 && MainFrame.sortFilter.getValue() == 0 && MainFrame.descending.isSelected())
                MainFrame.advancedSearch = false;

            else if (MainFrame.advancedSearch) {
                // ready stays false while the five combos are set. It is set back to true only
                // after the filter panel is placed, so an exception in between leaves it false.
                MainFrame.ready = false;

                MainFrame.projCombo.setSelectedIndex(MainFrame.sourceFilter.getValue());
                MainFrame.blockCombo.setSelectedIndex(MainFrame.blockFilter.getValue());
                MainFrame.areaCombo.setSelectedIndex(MainFrame.areaFilter.getValue());
                MainFrame.rankCombo.setSelectedIndex(MainFrame.sortFilter.getValue());
                // Descending maps to order index 0, and ascending to index 1.
                MainFrame.orderCombo.setSelectedIndex(MainFrame.descending.isSelected() ? 0 : 1);

                MainFrame.filterPanel.setVisible(true);
                // resetPanel is constrained again relative to the now visible filterPanel.
                MainFrame.resetPanel.setLayoutConstraint(LayoutConstraint.parse("V||<20>m<20>,[]<>1", MainFrame.filterPanel));

                MainFrame.ready = true;
            }
        }
    }

    @Override
    public void onStatus(String status) {
        // The status text is ignored, and only taskId decides the work. For ids 17 and 19 the
        // matching panel must exist.
        if (taskId == 17 && MainFrame.panels[17] != null) {
            ArrayList all = MainFrame.panels[17].getChildren();
            if (all != null && all.size() > 0) {
                // The loop ends only if removeWidget shrinks the same list that getChildren
                // returned.
                while (all.size() > 0) {
                    MainFrame.panels[17].removeWidget((LayoutWidget) all.get(0));
                }
            }
            // Project details are reset only after the scroller has been laid out again without
            // the removed widgets.
            MainFrame.rightScroll.relayout();
            ProjectDetails.reset();
        }

        if (taskId == 19 && MainFrame.panels[19] != null) {
            ArrayList all = MainFrame.panels[19].getChildren();
            if (all != null && all.size() > 0) {
                while (all.size() > 0) {
                    MainFrame.panels[19].removeWidget((LayoutWidget) all.get(0));
                }
            }
            MainFrame.rightScroll.relayout();
        }

        if (taskId == 17) {
            // Pending project details are flushed for id 17 even when panels[17] is null, after
            // any reset above.
            ProjectDetails.flushPending();
        }
    }
}
