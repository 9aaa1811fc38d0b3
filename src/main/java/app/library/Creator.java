package app.library;

import state.StateMap;

/**
 * Named link to a creator page, stored as one line of the creators file.
 */
public class Creator implements Saveable {
  private String name;
  private String url;

  public Creator(final String name_, final String url_) {
    name = name_;
    url = url_;
  }

  public Creator(final StateMap data) {
    name = (String) data.get("nme");
    url = (String) data.get("url");
  }

  @Override
  public StateMap toMap() {
    StateMap data = new StateMap();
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
