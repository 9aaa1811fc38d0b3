/*
 * After a reset, selects the radio button at the index of the first matching option. The button
 * array must follow option order, as createRadioGroup builds it.
 */
package settings;

import app.widget.RadioButton;

final class RadioGroupUpdater extends SettingListener
{
	final RadioButton[] radioButtons;
	
	RadioGroupUpdater(final RadioButton[] radioButtons)
	{
		this.radioButtons = radioButtons;
	}
	
	@Override
	public void onReset(final Setting setting)
	{
		for (int i = 0; i < setting.getOptions().length; i++)
			if (setting.isOption(i))
			{
				radioButtons[i].selectedByDefault();
				break;
			}
	}
}
