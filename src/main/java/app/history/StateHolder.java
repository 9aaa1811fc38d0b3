package app.history;

import org.json.simple.JSONObject;

/**
 * An object whose state can be captured into a JSONObject and later restored from one.
 */
public interface StateHolder {
	public void restoreState(JSONObject pMap);
	public JSONObject captureState();
	/**
	 * UndoHistory stores this value under "hash" in every captured state, and load compares
	 * against it before taking over a stored history.
	 */
	public int getStateHash();
}
