/*
 * Holds shared UI constants: the screenshot base URL, a hand cursor, two fonts, an empty thumbnail
 * and the two separators that split stored records into items and fields. The fonts and the icon
 * are created when the interface is initialised, from the ThemeManager menu font at that moment.
 */
package app.gui;

import java.awt.Cursor;
import java.awt.Font;
import java.io.FilenameFilter;

import javax.swing.ImageIcon;

import theme.ThemeManager;
import theme3.FontPalette;
import app.ui.ResourceLoader;

public interface UiConstants {
	String HOMEPAGE_URL = "https://project-site.example/";
	String SCREENSHOT_URL = "https://static.planetminecraft.com/files/resource_media/screenshot/";

	Cursor HAND_CURSOR = new Cursor(Cursor.HAND_CURSOR);
	String ITEM_SEPARATOR = "\uFFFC";
	String FIELD_SEPARATOR = "\uFFFB";
	String STR_EXTENSION = ".str";
	String SCHEMATIC_EXTENSION = ".schematic";

	Font EMPHASIS_FONT = FontPalette.underlined(ThemeManager.getMenuFont());
	Font HEADER_FONT = FontPalette.createFont(13);

	ImageIcon EMPTY_THUMBNAIL = ResourceLoader.loadIcon("empty_thumbnail_256x132");

	/**
	 * Accepts file names ending in .str, the same suffix as STR_EXTENSION, and ignores the
	 * directory.
	 */
	FilenameFilter STR_FILE_FILTER = (dir, name) -> name.endsWith(".str");

	int MAX_FILE_BYTES = 30_000_000;
}
