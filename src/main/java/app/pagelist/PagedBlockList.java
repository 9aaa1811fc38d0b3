/*
 * Abstract paged list of structure templates. Subclasses supply the full list through getItems().
 * refreshPage() cuts out the slice for the current pageIndex, wraps each template in a
 * ProjectPanel, hands the slice to the inherited list and updates the paging controls. The page
 * size is read from the resQuan setting once, at construction.
 */
package app.pagelist;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

import app.ui2.ScrollerPanel;
import placed.StructureTemplate;
import layout.LayoutConstraint;
import lang.Lang;
import selection.Task;
import settings.Settings;

public abstract class PagedBlockList extends PageListPanel {
  protected PagedBlockList(LayoutConstraint con, ScrollerPanel overlay, String settingKey, boolean showAll) {
    super(con, overlay, settingKey, showAll);
    itemsPerPage = Settings.getInteger("resQuan");
  }

  public abstract ArrayList<StructureTemplate> getItems();

  @Override
  public int getDisplayLevel() {
    return 0;
  }

  @Override
  public void refreshPage() {
    ArrayList<StructureTemplate> items = getItems();

    prevButton.setEnabled(pageIndex != 0);
    // Next is enabled only if items remain after this page; with 25 items at 10 per page, page
    // index 2 gives 30 < 25, which is false.
    nextButton.setEnabled((pageIndex + 1) * itemsPerPage < items.size());

    LinkedList<Task> itemsOnPage = new LinkedList<>();
    // The slice starts at pageIndex * itemsPerPage and stops at the end of the list or when the
    // page is full, whichever comes first.
    for (int i = 0; (pageIndex * itemsPerPage + i) < items.size() && itemsOnPage.size() < itemsPerPage; i++) {
      itemsOnPage.add(new ProjectPanel(items.get(pageIndex * itemsPerPage + i)));
    }

    setItems(itemsOnPage, 0);
    // The page total is size divided by page size, rounded up: 25 items at 10 per page show 3
    // pages, and an empty list shows 0.
    pageLabel.setTooltip(Lang.format("te.page", (pageIndex + 1), (int) Math.ceil((double) items.size() / itemsPerPage)));
    overlay.relayout();
    // Deferred with invokeLater so the scroll runs after the relayout has been handled on the
    // event queue.
    SwingUtilities.invokeLater(() -> overlay.scrollToTop());
  }
}
