/*
 * Adapts a plain action to the box's item events by passing on only deselection events, so the
 * matching selection events never reach the action.
 */
package app.widget;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.ui.ItemAction;

class ComboItemListener implements ItemListener {
    final ItemAction listener;
    final SelectBox combo;

    ComboItemListener(final SelectBox combo, final ItemAction op) {
        this.combo = combo;
        this.listener = op;
    }

    @Override
    public void itemStateChanged(final ItemEvent itemEvent) {
        if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
            listener.action(itemEvent);
        }
    }
}
