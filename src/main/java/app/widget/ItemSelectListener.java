/*
 * Runs the action only for events that select the button, so the deselection events a ButtonGroup
 * produces are ignored.
 */
package app.widget;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.ui.ItemAction;

class ItemSelectListener implements ItemListener {

	final ItemAction action;
	final RadioButton radio;

	ItemSelectListener(RadioButton radio, ItemAction action) {
		this.radio = radio;
		this.action = action;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			action.action(e);
		}
	}

}
