/*
 * Radio button that switches a PageListPanel to the coarse grid view; PageListPanel attaches the
 * select action, and addPressListener adds no listener.
 */
package app.pagelist;

import layout.LayoutConstraint;

import app.widget.RadioButton;

import javax.swing.ButtonGroup;

/**
 * Radio button for the coarse view.
 */
@SuppressWarnings("serial")
class GridModeButton extends RadioButton {
	final PageListPanel owner;

	GridModeButton(PageListPanel owner, LayoutConstraint constraint, ButtonGroup group) {
		super(constraint, group);
		this.owner = owner;
	}

	@Override
	public void addPressListener() {
	}
}
