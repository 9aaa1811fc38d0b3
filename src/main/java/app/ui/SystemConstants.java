/*
 * Shared platform line and file separators, read when the interface initializes, plus small int
 * and boolean constants.
 */
package app.ui;

import java.io.File;

public interface SystemConstants {
	public static final String LINE_SEPARATOR = System.getProperty("line.separator"),
					FILE_SEPARATOR = File.separator;
	public static final int ZERO = 0,
					ONE = 1,
					TWO = 2;
	public static final boolean FLAG_OFF = false;
}
