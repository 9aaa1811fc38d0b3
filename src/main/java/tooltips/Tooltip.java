/*
 * Validation hint bound to an input, with an acceptability check, display and tip text setters.
 */
package tooltips;

public interface Tooltip {
	void show();
	Tooltip setLocalizedTip(String tip);
	Tooltip setRawTip(String tip);
	Balloon getBalloon();
	boolean isAcceptable();
}
