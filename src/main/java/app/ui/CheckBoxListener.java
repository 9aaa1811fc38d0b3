/*
 * Item listener that copies its radio button's current selection into the owning BooleanGroup's
 * selected field on every item event.
 */
package app.ui;

import app.widget.RadioButton;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckBoxListener implements ItemListener {
	final RadioButton checkBox;
	final BooleanGroup owner;
	
	CheckBoxListener (BooleanGroup pOwner, RadioButton pCheckBox) {
		owner = pOwner;
		checkBox = pCheckBox;
		}

	@Override
	public void itemStateChanged(ItemEvent pItemEvent) {
		owner.selected = checkBox.isSelected();
	}

}
