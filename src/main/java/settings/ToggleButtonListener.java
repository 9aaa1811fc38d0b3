/*
 * When the button is selected, stores the option at its fixed index as the list setting's value;
 * createRadioButton attaches this listener.
 */
package settings;

import app.ui.ItemAction;

import java.awt.event.ItemEvent;

final class ToggleButtonListener implements ItemAction
{
	final Setting setting;
	final int index;
	
	ToggleButtonListener(final Setting setting, final int index)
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
