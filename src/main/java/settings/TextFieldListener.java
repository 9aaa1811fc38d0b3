/*
 * On each change callback from the input field, stores the field's current text in the setting,
 * saving the file when the text differs.
 */
package settings;

import app.widget.InputField;
import widgets.ChangeCallback;

final class TextFieldListener implements ChangeCallback
{
	final Setting setting;
	final InputField inputField;
	
	TextFieldListener(final Setting setting, final InputField inputField)
	{
		this.setting = setting;
		this.inputField = inputField;
	}
	
	@Override
	public void change()
	{
		Settings.setText(setting, inputField.getText());
	}
}
