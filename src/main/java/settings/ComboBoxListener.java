/*
 * On each select event, writes the option at the select box's chosen index into a list setting.
 * Titles and options share indexes because createSelectBox builds one title per option.
 */
package settings;

import app.ui.ItemAction;
import app.widget.SelectBox;

import java.awt.event.ItemEvent;

final class ComboBoxListener implements ItemAction
{
	final Setting setting;
	final SelectBox selectBox;
	
	ComboBoxListener(final Setting setting, final SelectBox selectBox)
	{
		this.setting = setting;
		this.selectBox = selectBox;
	}
	
	@Override
	public void action(final ItemEvent e)
	{
		Settings.setText(setting, setting.getOptions()[selectBox.getSelectedIndex()]);
	}
}
