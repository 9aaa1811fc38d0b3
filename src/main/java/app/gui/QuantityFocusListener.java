/*
 * Writes the slider's value into the integer setting resQuan when the slider loses focus, so an
 * edit is stored once focus moves away.
 */
package app.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import app.widget.Slider;
import settings.Settings;

final class QuantityFocusListener extends FocusAdapter {
    final Slider spinner;

    QuantityFocusListener(Slider owner) {
        spinner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        Settings.updateInteger("resQuan", spinner.getValue());
    }
}
