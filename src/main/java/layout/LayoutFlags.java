/*
 * Distinct power-of-two flags that one constraint ORs into a single int, plus the three characters
 * that mark start, center or end alignment in a constraint string.
 */
package layout;

public interface LayoutFlags
{
	char ALIGN_START_CHAR = '[';
	char ALIGN_CENTER_CHAR = '|';
	char ALIGN_END_CHAR = ']';

	/**
	 * The parser sets exactly one bit from each group of three.
	 */
	int ATTACH_START = 1;
	int ATTACH_CENTER = 2;
	int ATTACH_END = 4;

	int ANCHOR_START = 8;
	int ANCHOR_CENTER = 16;
	int ANCHOR_END = 32;

	int ATTACH_START_Y = 64;
	int ATTACH_CENTER_Y = 128;
	int ATTACH_END_Y = 256;

	int ANCHOR_START_Y = 512;
	int ANCHOR_CENTER_Y = 1024;
	int ANCHOR_END_Y = 2048;

	int USE_PREF_WIDTH = 4096;
	int USE_MAX_WIDTH = 8192;
	int FIXED_WIDTH = 16384;

	int USE_PREF_HEIGHT = 32768;
	int USE_MAX_HEIGHT = 65536;
	int FIXED_HEIGHT = 131072;
}
