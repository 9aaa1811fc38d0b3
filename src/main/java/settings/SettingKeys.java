package settings;

/**
 * Shared constants for stored settings; mode values index into TYPE_NAMES.
 */
public interface SettingKeys
{
	String FALSE_VALUE = "f";
	String TRUE_VALUE = "t";
	
	int BOOLEAN_MODE = 0;
	int INTEGER_MODE = 1;
	int TEXT_MODE = 2;
	int LIST_MODE = 3;
	
	/**
	 * Order must match the mode constants 0 to 3.
	 */
	String[] TYPE_NAMES = { "boolean", "integer", "text", "list" };
	String KEY_VALUE_SEPARATOR = "=";
}
