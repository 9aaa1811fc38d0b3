/*
 * When its button is selected, stores the option at a fixed index as the list setting's value,
 * saving the file if the value changed.
 */
package settings;

import app.ui.ItemAction;

import java.awt.event.ItemEvent;

final class RadioButtonListener implements ItemAction
{
	final Setting setting;
	final int index;
	
	RadioButtonListener(final Setting setting, final int index)
	{
		this.setting = setting;
		this.index = index;
	}
	
	@Override
	public void action(final ItemEvent e)
	{
		Settings.setText(setting, setting.getOptions()[index]);
	}
}
