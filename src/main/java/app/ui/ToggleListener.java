/*
 * Item listener that copies its checkbox's current selection into the owning BooleanGroup's
 * selected field on every item event.
 */
package app.ui;

import app.widget.CheckBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ToggleListener implements ItemListener {
	final CheckBox toggle;
	final BooleanGroup owner;
	
	ToggleListener (BooleanGroup pOwner, CheckBox pToggle) {
		owner = pOwner;
		toggle = pToggle;
		}

	@Override
	public void itemStateChanged(ItemEvent pItemEvent) {
		owner.selected =  toggle.isSelected();
	}

}
