/*
 * Opens the select box's popup whenever the box itself gains focus; losing focus takes no action
 * here.
 */
package app.widget;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ComboFocusOpener implements FocusListener {
    final SelectBox owner;

    ComboFocusOpener(final SelectBox selectBox) {
        owner = selectBox;
    }

    @Override
    public void focusLost(final FocusEvent focusEvent) {
    }

    @Override
    public void focusGained(final FocusEvent focusEvent) {
        owner.showPopup();
    }
}
