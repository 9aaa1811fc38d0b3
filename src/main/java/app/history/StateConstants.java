/*
 * Constants for the undo history: the suffix for state file names, the save modes that
 * UndoHistory.save switches on, and the flags that its navigation methods return.
 */
package app.history;

import core.Identified;

public interface StateConstants extends Identified{
	public static final String STATE_EXTENSION = ".state";
	/**
	 * The FLAG_ values are distinct single bits, so they can be combined with | and tested with &.
	 */
	public static final int SAVE_LAST_STATE = 0,
				SAVE_CURRENT_STATE = 1,
				SAVE_UP_TO_CURRENT = 2,
				SAVE_ALL_STATES = 3,
				FLAG_NEXT = 1,
				FLAG_NEXT_CHANGED = 2,
				FLAG_PREV_CHANGED = 4,
				FLAG_PREV = 8,
				TWO = 2,
				THREE = 3,
				FIVE = 5,
				SEVEN = 7,
				THIRTEEN = 13,
				SEVENTEEN = 17,
				NINETEEN = 19,
				TWENTY_THREE = 23,
				TWENTY_NINE = 29,
				THIRTY_ONE = 31,
				THIRTY_SEVEN = 37,
				FORTY_ONE = 41,
				FORTY_THREE = 43,
				FORTY_SEVEN = 47,
				FIFTY_THREE = 53,
				FIFTY_NINE = 59,
				SIXTY_ONE = 61,
				SIXTY_SEVEN = 67,
				SEVENTY_ONE = 71,
				SEVENTY_THREE = 73,
				SEVENTY_NINE = 79,
				EIGHTY_THREE = 83;
}
