/*
 * Holds one setting's key, current value, default and value mode, plus optional list options and
 * listeners. Changes go through setValue, which notifies listeners before and after storing the
 * value. reset restores the default and then fires onReset. Typed readers such as isTrue and
 * isOption check the mode first and throw on a mismatch.
 */
package settings;

import app.ui.SystemConstants;

import java.util.LinkedList;

public class Setting implements SettingKeys
{
	private LinkedList<SettingListener> listeners;
	
	private String[] options;
	
	private String key;
	private String value;
	
	private String defaultValue;
	private int mode;
	
	/**
	 * Accepts only boolean, integer and text modes (0 to 2); list settings need the options
	 * constructor below.
	 */
	Setting(final int mode, final String key, final String defaultValue)
	{
		if (mode < 0 || mode > 2)
			throw new IllegalArgumentException("wrong mode [" + mode + "] for " + key);
		
		this.mode = mode;
		this.key = key;
		this.defaultValue = defaultValue;
		value = defaultValue;
	}
	
	Setting(final String key, final String defaultValue, final String[] options)
	{
		mode = SettingKeys.LIST_MODE;
		this.key = key;
		this.defaultValue = defaultValue;
		value = defaultValue;
		this.options = options;
	}
	
	/**
	 * Every listener gets beforeChange, then afterChange, in the order it was added; onChanged
	 * follows only on a real change. For example, "t" to "f" returns true, while setting "t" again
	 * returns false but still fires beforeChange and afterChange.
	 */
	boolean setValue(final String value)
	{
		if (listeners != null)
			for (final SettingListener sl : listeners)
				sl.beforeChange(this);
		// Equal references, including two nulls, or equal strings count as no change.
		boolean changed = (this.value == value) || (this.value != null && this.value.equals(value)) ? false : true;
		this.value = value;
		if (listeners != null)
			for (final SettingListener sl : listeners)
			{
				sl.afterChange(this);
				if (changed)
					sl.onChanged(this);
			}
		return changed;
	}
	
	public void addListener(final SettingListener sl)
	{
		if (listeners == null)
			listeners = new LinkedList<>();
		listeners.add(sl);
	}
	
	/**
	 * onReset fires only when the value actually moved back to the default, after the onChanged
	 * calls. If the value was already the default, this returns false and fires nothing beyond
	 * setValue's calls.
	 */
	boolean reset()
	{
		if (setValue(defaultValue))
		{
			if (listeners != null)
				for (final SettingListener sl : listeners)
					sl.onReset(this);
			return true;
		}
		return false;
	}
	
	/**
	 * Yields one "key=value" line ended by the line separator, which read later splits at the
	 * first separator.
	 */
	StringBuilder serialize()
	{
		return new StringBuilder().append(key).append(KEY_VALUE_SEPARATOR).append(value).append(SystemConstants.LINE_SEPARATOR);
	}
	
	public boolean isTrue()
	{
		checkType(BOOLEAN_MODE);
		return value.equals(TRUE_VALUE);
	}
	
	public boolean equalsValue(final String txt)
	{
		return value.equals(txt);
	}
	
	public boolean isOption(final int index)
	{
		checkType(LIST_MODE);
		return value.equals(options[index]);
	}
	
	/**
	 * Returns -1 when the value matches no option.
	 */
	public int getSelectedIndex()
	{
		checkType(LIST_MODE);
		for (int i = 0; i < options.length; i++)
			if (options[i].equals(value))
				return i;
		return -1;
	}
	
	public boolean checkType(final int mode)
	{
		if (mode != this.mode)
			throw new IllegalArgumentException("wrong value type \"" + TYPE_NAMES[mode] + "\" for " + key + " with value type \"" + TYPE_NAMES[this.mode] + '"');
		return true;
	}
	
	public boolean hasValue()
	{
		return value != null;
	}
	
	/**
	 * Returns the live list, or null until a listener is added.
	 */
	public LinkedList<SettingListener> getListeners()
	{
		return listeners;
	}
	
	public String[] getOptions()
	{
		return options;
	}
	
	public String getKey()
	{
		return key;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public String getDefaultValue()
	{
		return defaultValue;
	}
	
	public int getMode()
	{
		return mode;
	}
	
}
