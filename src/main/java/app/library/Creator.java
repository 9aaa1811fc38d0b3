/*
 * Holds a name and link pair for one creator; toMap and the JSON constructor use the same keys,
 * "nme" and "url", so a saved creator reads back unchanged.
 */
package app.library;

import org.json.simple.JSONObject;

public class Creator implements Saveable {
  private String name;
  private String url;

  public Creator(final String name_, final String url_) {
    name = name_;
    url = url_;
  }

  public Creator(final JSONObject data) {
    name = (String) data.get("nme");
    url = (String) data.get("url");
  }

  @Override
  public JSONObject toMap() {
    JSONObject data = new JSONObject();
    data.put("nme", name);
    data.put("url", url);
    return data;
  }

  public void update(final String name_, final String url_) {
    name = name_;
    url = url_;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }
}
