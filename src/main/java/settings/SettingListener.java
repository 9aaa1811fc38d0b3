package settings;

/**
 * Told of every change of a setting; each callback does nothing unless overridden.
 */
public class SettingListener
{
	/**
	 * Before a value is set, even the same one.
	 */
	public void beforeChange(final Setting setting)
	{}
	
	/**
	 * After a value is set, even the same one.
	 */
	public void afterChange(final Setting setting)
	{}
	
	/**
	 * After a value is set that differs from the one before.
	 */
	public void onChanged(final Setting setting)
	{}
	
	/**
	 * After the value went back to its default.
	 */
	public void onReset(final Setting setting)
	{}
}
