/*
 * Select action that stores the select box's selected index into the owning IntGroup's value on
 * each item event.
 */
package app.ui;

import app.widget.SelectBox;

import java.awt.event.ItemEvent;

class ComboBoxListener implements ItemAction {
	final SelectBox comboBox;
	final IntGroup owner;
	
	ComboBoxListener(IntGroup pOwner, SelectBox pComboBox){
		owner = pOwner;
		comboBox = pComboBox;
	}
	
	@Override
	public void action(ItemEvent pEvent) {
		owner.value = comboBox.getSelectedIndex();
	}

}
