/*
 * Pushes a check box's selection into the boolean setting under its key whenever the box fires an
 * item event.
 */
package settings;

import app.widget.CheckBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CheckBoxListener implements ItemListener
{
	final String key;
	final CheckBox checkBox;
	
	CheckBoxListener(final String key, final CheckBox checkBox)
	{
		this.key = key;
		this.checkBox = checkBox;
	}
	
	@Override
	public void itemStateChanged(final ItemEvent e)
	{
		Settings.updateBoolean(key, checkBox.isSelected());
	}
}
