package app.library;

import state.StateMap;

/**
 * Implemented by anything written to the library as a StateMap.
 */
public interface Saveable {
  StateMap toMap();
}
