/*
 * Keeps a bound text field in step with its select box as the field's focus changes, while syncing
 * is on. Gaining focus opens the popup, and losing focus closes it and copies the selected entry
 * into the field.
 */
package app.widget;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ComboFocusHandler implements FocusListener {
    final InputField input;
    final SelectBox combo;

    ComboFocusHandler(final SelectBox combo, final InputField input) {
        this.combo = combo;
        this.input = input;
    }

    @Override
    public void focusLost(final FocusEvent focusEvent) {
        if ((combo.flags & SelectBox.ACTIVE_FLAG) != 0x0) {
            combo.hidePopup();
            input.setText(combo.getSelectedItem().toString());
        }
    }

    @Override
    public void focusGained(final FocusEvent focusEvent) {
        if ((combo.flags & SelectBox.ACTIVE_FLAG) != 0x0) {
            combo.showPopup();
        }
    }
}
