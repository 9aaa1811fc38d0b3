package app.library;

import org.json.simple.JSONObject;

/**
 * Implemented by anything written to the library as a JSONObject.
 */
public interface Saveable {
  JSONObject toMap();
}
