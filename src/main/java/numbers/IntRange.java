/*
 * Checks field text as an int from min to max, both included, and formats it by keeping only
 * digits and minus signs.
 */
package numbers;

import lang.Lang;
import validation.ChoiceFormat;

/**
 * A whole number from min to max, both included.
 */
public class IntRange extends ChoiceFormat
{
	private final int min;
	private final int max;

	public IntRange(int min, int max)
	{
		this.min = min;
		this.max = max;
		// Format keeps only these characters, so "a-1 2" becomes "-12".
		choices = "-0123456789";
	}

	@Override
	public String getTitle()
	{
		return Lang.format("tipRange", min, max);
	}

	@Override
	public boolean validate(Object value)
	{
		try
		{
			int number = Integer.parseInt((String) value);
			return number >= min && number <= max;
		}
		catch (NumberFormatException e)
		{
			// Text parseInt rejects, such as "" or a number past the int range, counts as out of
			// range.
			return false;
		}
	}

	@Override
	public Object format(Object value)
	{
		return formatValue((String) value, choices, false);
	}
}
