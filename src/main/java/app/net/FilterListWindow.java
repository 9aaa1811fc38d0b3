/*
 * Supplies the filtered and sorted list of placed entries for page 10 and sizes the dialog to fit
 * it. Both combos are read each time items are requested, so every refresh follows their current
 * selection.
 */
package app.net;

import app.build.WorldAccess;
import app.gui.BaseDialog;
import app.gui.MainFrame;
import app.pagelist.PagedBlockList;
import app.ui2.ScrollerPanel;
import app.widget.SelectBox;
import layout.LayoutConstraint;
import placed.BoundingBoxEraser;
import placed.StructureTemplate;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;

final class FilterListWindow extends PagedBlockList {
	FilterListWindow(LayoutConstraint constraint, ScrollerPanel panel, String settingKey, boolean showAll, BaseDialog window, SelectBox sortCombo, SelectBox filterCombo) {
		super(constraint, panel, settingKey, showAll);
		this.window = window;
		this.sortCombo = sortCombo;
		this.filterCombo = filterCombo;
	}

	final BaseDialog window;

	final SelectBox sortCombo;
	final SelectBox filterCombo;

	@Override
	public void resizeContent(int width, int height) {
		// Width is at least 500 and height gets 165 added. A 420×300 request becomes 500×465.
		Dimension d = new Dimension(Math.max(width, 500), height + 165);
		this.window.setDialogSize(d);
		MainFrame.getRightScroll().setContentSize(d);
	}

	@Override
	public ArrayList<StructureTemplate> getItems() {
		Comparator<StructureTemplate> c = this.sortCombo.getSelectedIndex() == 0 ? BoundingBoxEraser.COMPARE_BY_TIME : BoundingBoxEraser.COMPARE_BY_DISTANCE;
		// Filter index 0 lists every placed entry. Any other index lists only those from the
		// current world.
		return this.filterCombo.getSelectedIndex() == 0 ? BoundingBoxEraser.listAllPlaced(c) : BoundingBoxEraser.listPlaced(c, WorldAccess.getWorld(), false);
	}
}
