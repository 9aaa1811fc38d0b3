package validation;

import widgets.Validator;

/**
 * Base of the formats of text fields. A value is checked and formatted against the choices, a
 * set of characters; subclasses name their rule in getTitle.
 */
public abstract class ChoiceFormat implements Validator<String>
{
	/**
	 * The characters a value may not hold: line breaks and the field mark of the .str header,
	 * which would end the value in the files it is written to.
	 */
	protected String choices = "\r\n\u00ff";

	/**
	 * The text without the characters of choices, or with only those when exclude is false,
	 * trimmed.
	 */
	protected static String formatValue(String text, String choices, boolean exclude)
	{
		StringBuilder value = new StringBuilder();
		// With exclude true, characters in choices are dropped. With false, only those are kept.
		// Trim comes after, so "\r a \n" gives "a".
		for (char c : text.toCharArray())
			if ((choices.indexOf(c) < 0) == exclude)
				value.append(c);
		return value.toString().trim();
	}

	/**
	 * Whether the text holds something and formatting would not change it.
	 */
	protected static boolean parseValue(String text, String choices, boolean exclude)
	{
		// Empty text is refused, and so is text with spaces at either end, since trim would change
		// it.
		return !text.isEmpty() && text.equals(formatValue(text, choices, exclude));
	}

	/**
	 * The rule in words, shown to the user.
	 */
	public abstract String getTitle();

	public boolean validate(Object value)
	{
		return parseValue((String) value, choices, true);
	}

	public Object format(Object value)
	{
		return formatValue((String) value, choices, true);
	}

	@Override
	public String normalize(String value)
	{
		// format returns an Object, so subclasses must give back a String here.
		return (String) format(value);
	}

	@Override
	public boolean isValid(String value)
	{
		return validate(value);
	}

	@Override
	public String describe()
	{
		return getTitle();
	}
}
