/*
 * Sets a slider to a setting's new value on each change. A value that is not an integer throws
 * NumberFormatException from parseInt.
 */
package app.gui;

import app.widget.Slider;
import settings.Setting;
import settings.SettingListener;

final class SpinnerChangeListener extends SettingListener {
    final Slider spinner;

    SpinnerChangeListener(Slider owner) {
        spinner = owner;
    }

    @Override
    public void onChanged(Setting option) {
        spinner.setValue(Integer.parseInt(option.getValue()));
    }
}
