/*
 * Runs its Runnable on every second trigger call: the first call is skipped, the second runs it,
 * and the pattern repeats.
 */
package app.base;

public class ClickAction {
	
	private Runnable action;
	private boolean skipNext = true;
	
	public ClickAction(Runnable action) {
		this.action = action;
	}
	
	public void trigger() {
		if (skipNext) {
			skipNext = false;
		} else {
			skipNext = true;
			action.run();
		}
	}
	
}
