package app.history;

import state.StateMap;

/**
 * An object whose state can be captured into a StateMap and later restored from one.
 */
public interface StateHolder {
	public void restoreState(StateMap pMap);
	public StateMap captureState();
	/**
	 * UndoHistory stores this value under "hash" in every captured state, and load compares
	 * against it before taking over a stored history.
	 */
	public int getStateHash();
}
