/*
 * Copies each changed setting's value into a slider. parseInt throws NumberFormatException when
 * the value is not a whole number.
 */
package app.gui;

import app.widget.Slider;
import settings.Setting;
import settings.SettingListener;

final class QuantitySpinnerListener extends SettingListener {
    final Slider spinner;

    QuantitySpinnerListener(Slider owner) {
        spinner = owner;
    }

    @Override
    public void onChanged(Setting option) {
        spinner.setValue(Integer.parseInt(option.getValue()));
    }
}
