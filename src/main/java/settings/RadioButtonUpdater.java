/*
 * After a reset, marks one radio button as selected when its fixed option index matches the
 * setting's value; otherwise it leaves the button alone.
 */
package settings;

import app.widget.RadioButton;

final class RadioButtonUpdater extends SettingListener
{
	final int index;
	final RadioButton radioButton;
	
	RadioButtonUpdater(final int index, final RadioButton radioButton)
	{
		this.index = index;
		this.radioButton = radioButton;
	}
	
	@Override
	public void onReset(final Setting setting)
	{
		if (setting.isOption(index))
			radioButton.selectedByDefault();
	}
}
