/*
 * When the watched slider loses focus, its current value is stored as the integer setting resQuan.
 */
package app.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import app.widget.Slider;
import settings.Settings;

final class ResourceFocusListener extends FocusAdapter {
    final Slider spinner;

    ResourceFocusListener(Slider owner) {
        spinner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        Settings.updateInteger("resQuan", spinner.getValue());
    }
}
