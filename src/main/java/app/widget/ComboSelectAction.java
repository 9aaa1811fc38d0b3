/*
 * Copies the newly chosen entry of a select box into its bound text field, but only while syncing
 * is on.
 */
package app.widget;

import java.awt.event.ItemEvent;

import app.ui.ItemAction;

class ComboSelectAction implements ItemAction {
    final InputField input;
    final SelectBox combo;

    ComboSelectAction(final SelectBox combo, final InputField input) {
        this.combo = combo;
        this.input = input;
    }

    @Override
    public void action(final ItemEvent itemEvent) {
        if ((combo.flags & SelectBox.ACTIVE_FLAG) != 0x0) {
            // The active bit is cleared during setText, so the field's change listener skips its
            // lookup and does not reselect from text it just received; the bit is set again
            // afterwards.
            combo.flags &= 0xFFFFFFFE;
            input.setText(combo.getSelectedItem().toString());
            combo.flags |= SelectBox.ACTIVE_FLAG;
        }
    }
}
