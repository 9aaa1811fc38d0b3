/*
 * Selection listener that passes every item event to its owning ComboBoxTip so the tip can hide
 * its balloon.
 */
package tooltips;

import app.ui.ItemAction;

import java.awt.event.ItemEvent;

class ComboSelectionListener implements ItemAction {
	final ComboBoxTip owner;

	ComboSelectionListener(ComboBoxTip owner) {
		this.owner = owner;
	}
	
	@Override
	public void action(ItemEvent e) {
		owner.updateVisibility();
	}

}
