/*
 * Callback with no arguments, run when watched content changes.
 */
package widgets;

public interface ChangeCallback {
	void change();
}
