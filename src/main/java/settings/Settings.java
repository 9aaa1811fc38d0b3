/*
 * Keeps every setting in one static map keyed by name and mirrors it in a text file of key=value
 * lines. Presets register settings at startup, and a duplicate key throws. load then either reads
 * the file or writes current values to create it. Later changes through setText, the update
 * methods or resetAll write the file again, but only when a value actually changed.
 */
package settings;

import io.FileUtils;
import app.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public final class Settings implements SettingKeys
{
	
	private Settings()
	{}
	
	/**
	 * HashMap iteration order decides the line order in the written file.
	 */
	private static final HashMap<String, Setting> settingsByKey = new HashMap<>();
	
	/**
	 * Set by load; read and write rely on it being set first.
	 */
	private static File file;
	
	// preset methods
	public static void setBoolean(final String key, final boolean value)
	{
		register(new Setting(BOOLEAN_MODE, key, value ? TRUE_VALUE : FALSE_VALUE));
	}
	
	public static void setInteger(final String key, final int value)
	{
		register(new Setting(INTEGER_MODE, key, Integer.toString(value)));
	}
	
	/**
	 * Registers a text preset, unlike setText(Setting, String), which updates an existing value.
	 */
	public static void setText(final String key, final String value)
	{
		register(new Setting(TEXT_MODE, key, value));
	}
	
	public static void setList(final String key, final String defaultValue, final String... options)
	{
		register(new Setting(key, defaultValue, options));
	}
	
	/**
	 * Rejects a second setting with the same key, so each preset may be declared only once.
	 */
	private static void register(final Setting setting)
	{
		if (settingsByKey.containsKey(setting.getKey()))
			throw new IllegalArgumentException("setting " + setting.getKey() + " already exists");
		settingsByKey.put(setting.getKey(), setting);
	}
	
	public static void addListener(final String key, final SettingListener sl)
	{
		getSetting(key).addListener(sl);
	}
	
	public static void addListener(final Setting setting, final SettingListener sl)
	{
		setting.addListener(sl);
	}
	
	// io
	public static void load(final File file)
	{
		// When there is no file, one is created from the current values.
		Settings.file = file;
		if (Settings.file.exists())
			read();
		else
			write();
	}
	
	private static void read()
	{
		// The reader is closed also when a line throws; the close below frees the file before write.
		try (final BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			// Sums the hash codes of the keys read. For example, a file with keys a and b, against
			// registered a, b and c, gives a different sum, so the file is rewritten with c
			// included.
			int checksum = 0;
			String line;
			while ((line = reader.readLine()) != null)
			{
				// The value is everything after the first separator, so it may itself contain "=".
				final int indexOf = line.indexOf(KEY_VALUE_SEPARATOR);
				final String key = line.substring(0, indexOf);
				checksum += key.hashCode();
				// Keys with no registered setting are skipped but still counted in the checksum,
				// so such a file is rewritten without them.
				final Setting setting = settingsByKey.get(key);
				// setValue is called directly, so listeners fire but no write happens for each
				// line.
				if (setting != null)
					setting.setValue(line.substring(indexOf + 1, line.length()));
			}
			reader.close();
			// rewrite the file when its keys differ from the registered settings
			if (checksum != computeChecksum())
				write();
		} catch (final IOException e)
		{
			Log.logThrowable(e);
		}
	}
	
	/**
	 * Resets every setting, firing its listeners, and writes once at the end if any value changed.
	 */
	public static void resetAll()
	{
		boolean changed = false;
		for (final Setting setting : settingsByKey.values())
			if (setting.reset())
				changed = true;
		if (changed)
			write();
	}
	
	/**
	 * Same as resetAll for the named keys only; an unknown key throws from getSetting.
	 */
	public static void resetAll(final String... keys)
	{
		boolean changed = false;
		for (final String key : keys)
			if (getSetting(key).reset())
			changed = true;
		if (changed)
			write();
	}
	
	/**
	 * Settings with a null value are left out of the written content.
	 */
	private static void write()
	{
		final StringBuilder content = new StringBuilder();
		for (final Setting setting : settingsByKey.values())
			if (setting.hasValue())
				content.append(setting.serialize());
		FileUtils.writeText(file, content.toString());
	}
	
	/**
	 * Computes the same key-hash sum as read, taken over the registered settings.
	 */
	private static int computeChecksum()
	{
		int checksum = 0;
		for (final Setting setting : settingsByKey.values())
			checksum += setting.getKey().hashCode();
		return checksum;
	}
	
	/**
	 * Rejects unknown keys and non-boolean settings, then stores TRUE_VALUE or FALSE_VALUE.
	 */
	public static void updateBoolean(final String key, final boolean value)
	{
		final Setting setting = settingsByKey.get(key);
		if (setting == null)
			throw new NullPointerException("no setting for key " + key);
		setting.checkType(BOOLEAN_MODE);
		setText(setting, value ? TRUE_VALUE : FALSE_VALUE);
	}
	
	public static void setBoolean(final Setting setting, final boolean value)
	{
		setting.checkType(BOOLEAN_MODE);
		setText(setting, value ? TRUE_VALUE : FALSE_VALUE);
	}
	
	public static void updateInteger(final String key, final int value)
	{
		final Setting setting = settingsByKey.get(key);
		if (setting == null)
			throw new NullPointerException("no setting for key " + key);
		setting.checkType(INTEGER_MODE);
		setText(setting, Integer.toString(value));
	}
	
	public static void setInteger(final Setting setting, final int value)
	{
		setting.checkType(INTEGER_MODE);
		setText(setting, Integer.toString(value));
	}
	
	/**
	 * Does no mode check, so the value of a setting of any mode is replaced with the raw text.
	 */
	public static void updateText(final String key, final String value)
	{
		final Setting setting = settingsByKey.get(key);
		if (setting == null)
			throw new NullPointerException("no setting for key " + key);
		setText(setting, value);
	}
	
	/**
	 * Central update path: saves the file only when setValue reports a change, so repeating a
	 * value causes no disk write.
	 */
	public static void setText(final Setting setting, final String value)
	{
		if (setting.setValue(value))
			write();
	}
	
	public static Setting getSetting(final String key)
	{
		final Setting setting = settingsByKey.get(key);
		if (setting == null)
			throw new NullPointerException("unknown setting " + key);
		return setting;
	}
	
	public static String getText(final String key)
	{
		return getSetting(key).getValue();
	}
	
	/**
	 * Any stored text other than TRUE_VALUE reads as false.
	 */
	public static boolean getBoolean(final String key)
	{
		final Setting setting = settingsByKey.get(key);
		if (setting.getMode() != BOOLEAN_MODE)
			throw new IllegalArgumentException("wrong mode [0] for " + key);
		return setting.getValue().equals(TRUE_VALUE);
	}
	
	/**
	 * Parses the stored text on each call; non-numeric text throws NumberFormatException.
	 */
	public static int getInteger(final String key)
	{
		final Setting setting = settingsByKey.get(key);
		if (setting.getMode() != INTEGER_MODE)
			throw new IllegalArgumentException("wrong mode [1] for " + key);
		return Integer.parseInt(setting.getValue());
	}
}
