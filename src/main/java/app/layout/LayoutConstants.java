/*
 * Constants for building and saving window state: indices into a short slot array of SLOT_COUNT
 * entries, preset frame sizes, bit flags kept in slot 0, and the one-letter codes at the head of a
 * saved state string.
 */
package app.layout;

import java.awt.Dimension;

public interface LayoutConstants {

    // Type ==============

    int SLOT_COUNT = 9;

    /**
     * Slot 0 holds the flag bits; slots 1 to 8 hold location, size, minimum size and maximum size.
     */
    int INDEX_FLAGS = 0;
    int INDEX_X = 1;
    int INDEX_Y = 2;
    int INDEX_WIDTH = 3;
    int INDEX_HEIGHT = 4;
    int INDEX_MIN_WIDTH = 5;
    int INDEX_MIN_HEIGHT = 6;
    int INDEX_MAX_WIDTH = 7;
    int INDEX_MAX_HEIGHT = 8;

    Dimension[] PRESET_SIZES = {
            new Dimension(0, 0),
            new Dimension(176, 99),
            new Dimension(384, 216),
            new Dimension(512, 288),
            new Dimension(640, 360),
            new Dimension(1024, 576),
            new Dimension(1280, 720),
            new Dimension(1920, 1080)
    };

    int PRESET_INDEX_0 = 0;
    int PRESET_INDEX_1 = 1;
    int PRESET_INDEX_2 = 2;
    int PRESET_INDEX_3 = 3;
    int PRESET_INDEX_4 = 4;
    int PRESET_INDEX_5 = 5;
    int PRESET_INDEX_6 = 6;
    int PRESET_INDEX_7 = 7;

    // Flags =============

    short FLAG_STATE_STRING = 1;
    short FLAG_ALT_STATE = 2;
    short FLAG_LOCATION = 4;
    short FLAG_SIZE = 8;
    short FLAG_UNDECORATED = 16;
    short FLAG_RESERVED_32 = 32;
    short FLAG_MIN_SIZE = 64;
    short FLAG_MAX_SIZE = 128;

    // State head flag codes
    char CODE_FULLSCREEN = 'f';
    char CODE_DOCKED = 'd';
    char CODE_CLOSED = 'c';

    /**
     * Same letters as the char codes: the chars are compared with the first character of a stored
     * value, and the strings are what gets written back.
     */
    String TOKEN_FULLSCREEN = "f";
    String TOKEN_DOCKED = "d";
    String TOKEN_CLOSED = "c";
}
