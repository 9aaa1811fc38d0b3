/*
 * Callback taking an ItemEvent; IntGroup registers a ComboBoxListener as one on each select box.
 */
package app.ui;

import java.awt.event.ItemEvent;

public interface ItemAction {
	public void action(ItemEvent pEvent);
}
