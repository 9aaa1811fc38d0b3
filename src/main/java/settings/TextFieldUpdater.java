/*
 * After a reset, passes the setting's restored value to the input field's setTooltip.
 */
package settings;

import app.widget.InputField;

final class TextFieldUpdater extends SettingListener
{
	final InputField inputField;
	
	TextFieldUpdater(final InputField inputField)
	{
		this.inputField = inputField;
	}
	
	@Override
	public void onReset(final Setting setting)
	{
		inputField.setTooltip(setting.getValue());
	}
}
