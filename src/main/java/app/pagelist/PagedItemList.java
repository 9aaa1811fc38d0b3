/*
 * Paged list of cache entries. refreshPage() reads every entry from CacheManager on each call,
 * takes the slice for the current pageIndex, wraps each entry in a PlacementPanel and updates the
 * paging buttons and the page label. The page size comes from the resQuan setting, read at
 * construction.
 */
package app.pagelist;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

import app.dalsalix.CacheEntry;
import app.dalsalix.CacheManager;
import app.ui2.ScrollerPanel;
import layout.LayoutConstraint;
import lang.Lang;
import selection.Task;
import settings.Settings;

public abstract class PagedItemList extends PageListPanel {
  protected PagedItemList(LayoutConstraint con, ScrollerPanel overlay, String settingKey, boolean showAll) {
    super(con, overlay, settingKey, showAll);
    itemsPerPage = Settings.getInteger("resQuan");
  }

  @Override
  public void refreshPage() {
    // Entries are fetched anew on every refresh, so each page reflects the cache as it is when the
    // page is rebuilt.
    ArrayList<CacheEntry> items = CacheManager.getEntries();

    prevButton.setEnabled(pageIndex != 0);
    // With 20 entries at 10 per page, page index 1 gives 20 < 20, which is false, so Next is
    // disabled on the last full page.
    nextButton.setEnabled((pageIndex + 1) * itemsPerPage < items.size());

    LinkedList<Task> itemsOnPage = new LinkedList<>();
    for (int i = 0; (pageIndex * itemsPerPage + i) < items.size() && itemsOnPage.size() < itemsPerPage; i++) {
      itemsOnPage.add(new PlacementPanel(items.get(pageIndex * itemsPerPage + i)));
    }

    setItems(itemsOnPage, 0);
    // Total pages are rounded up: 21 entries at 10 per page show 3 pages.
    pageLabel.setTooltip(Lang.format("te.page", (pageIndex + 1), (int) Math.ceil((double) items.size() / itemsPerPage)));
    overlay.relayout();
    SwingUtilities.invokeLater(() -> overlay.scrollToTop());
  }
}
