/*
 * Supplies the list shown by EntityBatchFinisher.showSortWindow for both the repositioning and the
 * removal page, and sizes the dialog to fit it. It always lists the current world, ordered by time
 * when the sort combo is at index 0 and by distance otherwise.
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

final class SortListWindow extends PagedBlockList {
	SortListWindow(LayoutConstraint constraint, ScrollerPanel panel, String settingKey, boolean showAll, BaseDialog window, SelectBox sortCombo) {
		super(constraint, panel, settingKey, showAll);
		this.window = window;
		this.sortCombo = sortCombo;
	}

	final BaseDialog window;

	final SelectBox sortCombo;

	@Override
	public void resizeContent(int width, int height) {
		// Uses the same sizing rule as FilterListWindow: width at least 500 and height plus 165.
		Dimension d = new Dimension(Math.max(width, 500), height + 165);
		this.window.setDialogSize(d);
		MainFrame.getRightScroll().setContentSize(d);
	}

	@Override
	public ArrayList<StructureTemplate> getItems() {
		return BoundingBoxEraser
				.listPlaced(this.sortCombo.getSelectedIndex() == 0 ? BoundingBoxEraser.COMPARE_BY_TIME : BoundingBoxEraser.COMPARE_BY_DISTANCE, WorldAccess.getWorld(),
						true);
	}
}
