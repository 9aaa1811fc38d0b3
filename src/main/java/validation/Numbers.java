package validation;

import lang.Lang;
import numbers.IntRange;

/**
 * The formats the forms check their fields with.
 */
public final class Numbers
{
	private Numbers()
	{}

	/**
	 * Any whole number an int holds.
	 */
	public static final IntRange INTEGER = range(Integer.MIN_VALUE, Integer.MAX_VALUE);

	/**
	 * A text for a line of the data files, such as a title or a name.
	 */
	public static final ChoiceFormat TIP_TEXT = new ChoiceFormat()
	{
		@Override
		public String getTitle()
		{
			return Lang.get("tipText");
		}
	};

	/**
	 * A file name: a text without the characters file systems reserve.
	 */
	public static final ChoiceFormat TIP_GROUP = new ChoiceFormat()
	{
		{
			// The characters are added to the line breaks of ChoiceFormat, so a group name refuses
			// both.
			choices += "\\/:*?\"<>|";
		}

		@Override
		public String getTitle()
		{
			return Lang.get("tipGroup");
		}
	};

	public static IntRange range(int min, int max)
	{
		// A new format on each call, so range(1, 1) accepts only "1".
		return new IntRange(min, max);
	}
}
