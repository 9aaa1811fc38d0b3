/*
 * Validates and formats the tags field by passing the text to ChoiceFormat's parseValue and
 * formatValue with the inherited choices and a true flag.
 */
package app.net;

import lang.Lang;
import validation.ChoiceFormat;

/**
 * Format of the tags field.
 * 
 * @see validation.ChoiceFormat
 */
final class TagFormat extends ChoiceFormat
{
	public String formatTags(String text)
	{
		return formatValue(text, choices, true);
	}
	
	public boolean isValidTags(String text)
	{
		return parseValue(text, choices, true);
	}
	
	/* (non-Javadoc)
	 * @see validation.ChoiceFormat#getTitle()
	 */
	@Override
	public String getTitle()
	{
		return Lang.get("sepTags");
	}
	
	/* (non-Javadoc)
	 * @see validation.ChoiceFormat#validate(java.lang.Object)
	 */
	@Override
	public boolean validate(Object value)
	{
		// A non-String value throws ClassCastException here and in format.
		return isValidTags((String) value);
	}
	
	@Override
	public Object format(Object value)
	{
		return formatTags((String) value);
	}
}
