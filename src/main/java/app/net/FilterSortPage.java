/*
 * Builds page 10, a list of placed entries with a filter combo and a sort combo whose indexes are
 * kept in static fields across rebuilds. Each change to either combo stores its index, may move
 * the other combo, and rebuilds the whole page through buildFilterPage. The rebuild hands both
 * combos to a FilterListWindow, which reads them when it fetches items.
 */
package app.net;

import app.base.PlayerEventHandler;
import app.gui.BaseDialog;
import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.pagelist.PagedBlockList;
import app.ui.SwingUtils;
import app.widget.ComponentHolder;
import app.widget.LabelPanel;
import app.widget.SelectBox;
import lang.Lang;
import layout.LayoutConstraint;
import placed.BoundingBoxEraser;
import theme.ThemeManager;

public class FilterSortPage implements SignConstants, FilterConstants {

	private static int filterIndex = 0;
	private static int sortIndex = 0;

	public static void buildFilterPage() {
		BoundingBoxEraser.pruneMissing();
		BaseDialog window = WorldUtil.resetPanel(10);
		LabelPanel selector = new LabelPanel(LayoutConstraint.of(window, "[[<30>m<30>,[[p")).setLocalizedText("plcStrs");
		int columns = SwingUtils.maxWidth(new String[] { Lang.get("te.filter") }) + ThemeManager.getColumnCount();
		SelectBox filterCombo = new SelectBox(LayoutConstraint.parse("[[<" + columns + ">p,[]p", selector), Lang.getAll(new String[] { "i.filterAll", "i.curWrld" })).applyPadding();
		new ComponentHolder(LayoutConstraint.parseBetween("[[p,||p", selector, filterCombo)).setLocalizedText("filter");
		ComponentHolder sortLabel = new ComponentHolder(LayoutConstraint.parse("[]<30>p,||p", filterCombo)).setLocalizedText("sort");
		SelectBox sortCombo = new SelectBox(LayoutConstraint.parseBetween("[]<>p,[]p", sortLabel, selector), Lang.getAll(new String[] { "i.dtPlc", "i.disStr" }))
				.applyPadding();
		// Both combos get a vertical padding of 1 only while a player is logged in, and 0
		// otherwise.
		int vertPadding = PlayerEventHandler.isLoggedIn() ? 1 : 0;
		filterCombo.setPadding(0, vertPadding);
		sortCombo.setPadding(0, vertPadding);
		// The stored index is applied before the listener exists, so restoring it does not trigger
		// another rebuild.
		filterCombo.setSelectedIndex(filterIndex);
		filterCombo.addSelectListener(e -> {
			filterIndex = filterCombo.getSelectedIndex();
			// Choosing filter 0 resets sort to 0, and choosing sort 1 moves filter to 1, so these
			// two indexes are not left paired together.
			if (filterIndex == 0)
				sortCombo.setSelectedIndex(0);
			buildFilterPage();
		});
		sortCombo.setSelectedIndex(sortIndex);
		sortCombo.addSelectListener(e -> {
			sortIndex = sortCombo.getSelectedIndex();
			if (sortIndex == 1)
				filterCombo.setSelectedIndex(1);
			buildFilterPage();
		});
		PagedBlockList blockList = new FilterListWindow(LayoutConstraint.parse("V||<>m<>,[]p", sortCombo), MainFrame.getRightScroll(), "viewAdded", true, window, sortCombo, filterCombo);
		blockList.createViewButtons(LayoutConstraint.of(window, "]]p<100>,[[p"));
		blockList.createNavButtons(LayoutConstraint.of(window, "||p,]]p<25>"));
		MainFrame.getRightScroll().validate();
		MainFrame.getRightScroll().repaint();
		blockList.refreshPage();
	}

	public static void showFilterPage() {
		MainFrame.showPage(10);
		buildFilterPage();
	}

	/**
	 * Rebuilds only when page 10 is already the current view.
	 */
	public static void refreshIfOpen() {
		if (MainFrame.getCurrentView() == 10)
			showFilterPage();
	}

}
