package widgets;

public interface ChangeListener2 {
	/**
	 * A callback with no arguments for any change.
	 */
	void change();
}
