package lang;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.base.ResourceConstants;
import app.log.Log;

/**
 * The texts of the interface, read from a language file of UTF-8 "key=value" lines under
 * /assets/ism/. A key with no text comes back as the key itself.
 */
public class Lang {
	private static final char KEY_VALUE_SEPARATOR = '=';

	private static final HashMap<String, String> texts = new HashMap<>();

	/**
	 * Reads the language file, e.g. "lang/english" for /assets/ism/lang/english. Lines without a
	 * separator are skipped.
	 */
	public static void load(final String name) {
		// Cleared first, so if the file is missing or fails every key comes back as itself.
		texts.clear();
		try (InputStream in = Lang.class.getResourceAsStream(ResourceConstants.assetsRoot + name)) {
			// A missing resource is turned into an IOException so it is logged like a read
			// failure.
			if (in == null)
				throw new IOException("language file " + name + " not found");
			final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				final int indexOf = line.indexOf(KEY_VALUE_SEPARATOR);
				// Splits at the first '=', so "a=b=c" gives key "a" and text "b=c"; a line
				// starting with '=' is skipped and a repeated key keeps its last text.
				if (indexOf > 0)
					texts.put(line.substring(0, indexOf), line.substring(indexOf + 1));
			}
		} catch (final IOException e) {
			Log.logThrowable(e);
		}
	}

	public static String get(final String key) {
		final String text = texts.get(key);
		return text == null ? key : text;
	}

	/**
	 * The text with its %s places filled by the arguments in order.
	 */
	public static String format(final String key, final Object... args) {
		// A key without a text is used as the format itself.
		return String.format(get(key), args);
	}

	public static String[] getAll(final String... keys) {
		final String[] all = new String[keys.length];
		for (int i = 0; i < keys.length; i++)
			all[i] = get(keys[i]);
		return all;
	}

	/**
	 * Only puts the prefix before each name, e.g. "bu." and "tools" give "bu.tools"; getAll
	 * translates them.
	 */
	public static String[] prefixKeys(final String prefix, final String[] names) {
		final String[] keys = new String[names.length];
		for (int i = 0; i < names.length; i++)
			keys[i] = prefix + names[i];
		return keys;
	}
}
