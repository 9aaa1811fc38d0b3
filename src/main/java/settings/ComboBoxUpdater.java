/*
 * After a reset, selects the first select-box entry whose option equals the setting's value. If no
 * option matches, the selection stays as it was.
 */
package settings;

import app.widget.SelectBox;

final class ComboBoxUpdater extends SettingListener
{
	final SelectBox selectBox;
	
	ComboBoxUpdater(final SelectBox selectBox)
	{
		this.selectBox = selectBox;
	}
	
	@Override
	public void onReset(final Setting setting)
	{
		for (int i = 0; i < setting.getOptions().length; i++)
			if (setting.isOption(i))
			{
				selectBox.setSelectedIndex(i);
				break;
			}
	}
}
