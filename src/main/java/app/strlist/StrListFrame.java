/*
 * List panel for the string-list page that resizes its owning dialog and the right-hand scroll
 * area together.
 */
package app.strlist;

import app.gui.BaseDialog;
import app.gui.MainFrame;
import app.pagelist.PageListPanel;
import app.ui2.ScrollerPanel;
import layout.LayoutConstraint;

import java.awt.Dimension;

final class StrListFrame extends PageListPanel {

	final BaseDialog mWindow;

	StrListFrame(LayoutConstraint constraint, ScrollerPanel scroller, String background, boolean rated, BaseDialog container) {
		super(constraint, scroller, background, rated);
		mWindow = container;
	}

	@Override
	public void resizeContent(int width, int height) {
		// 300 pixels are added to the requested height; 800 by 1000 becomes 800 by 1300.
		Dimension size = new Dimension(width, height + 300);
		mWindow.setDialogSize(size);
		MainFrame.getRightScroll().setContentSize(size);
	}

	@Override
	public int getDisplayLevel() {
		return 0;
	}
}
