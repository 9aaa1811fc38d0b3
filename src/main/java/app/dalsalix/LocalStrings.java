/*
 * Names the local cache directory and its index file, both resolved under the data directory.
 */
package app.dalsalix;

import app.ui.SystemConstants;

public interface LocalStrings {
    String LOCAL_STRINGS_PREFIX = "local_strs" + SystemConstants.FILE_SEPARATOR;
    String LOCAL_STRINGS_FILE = "local_strs.txt";
}
