package text;

/**
 * Turns a name taken from a download URL into one safe file name.
 */
public class TextUtil {
	/**
	 * Every character a file system refuses, the path separators included, becomes '_', so
	 * "a/b:c.z" gives "a_b_c.z".
	 */
	public static String cleanFileName(final String name) {
		// Control characters 0x00 to 0x1F are replaced too, while dots and spaces are kept.
		return name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1F]", "_");
	}
}
