/*
 * Holds the project list shown under a creator's details and passes each of its resizes on to the
 * main right scroll pane.
 */
package app.gui;

import layout.LayoutConstraint;
import app.ui2.ScrollerPanel;
import app.pagelist.PageListPanel;

final class StructureListDialog extends PageListPanel {

	StructureListDialog(LayoutConstraint layoutConstraint, ScrollerPanel parent, String settingKey, boolean showAll) {
		super(layoutConstraint, parent, settingKey, showAll);
	}

	@Override
	public void resizeContent(int requestedWidth, int addHeight) {
		// Example: a request of 600 wide with 100 extra gives 740 by 630; the width never goes
		// below 740.
		MainFrame.getRightScroll().resizeContent(Math.max(740, requestedWidth), addHeight + 530);
	}

	@Override
	public int getDisplayLevel() {
		// Returns display level 0; how PageListPanel reads 0 is decided there.
		return 0;
	}
}
