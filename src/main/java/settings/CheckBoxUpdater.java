/*
 * Selects or clears a check box to match its boolean setting after the setting is reset to its
 * default.
 */
package settings;

import app.widget.CheckBox;

final class CheckBoxUpdater extends SettingListener
{
	final CheckBox checkBox;
	
	CheckBoxUpdater(final CheckBox checkBox)
	{
		this.checkBox = checkBox;
	}
	
	@Override
	public void onReset(final Setting setting)
	{
		checkBox.setSelected(setting.isTrue());
	}
}
