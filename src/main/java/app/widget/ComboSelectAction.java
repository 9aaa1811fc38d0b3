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

    /**
     * Copies the chosen entry into the field, with the active bit cleared so the field's change
     * listener does not reselect in turn.
     */
    @Override
    public void action(final ItemEvent itemEvent) {
        if ((combo.flags & 1) != 0x0) {
            final SelectBox combo = this.combo;
            combo.flags &= 0xFFFFFFFE;
            input.setText(combo.getSelectedItem().toString());
            final SelectBox combo2 = this.combo;
            combo2.flags |= 0x1;
        }
    }
}
