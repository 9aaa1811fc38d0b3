/*
 * Collects the Schematic items of one unit, identified by its URL and unit index. A project is
 * built either fresh from LangLoader data for a unit index or from a saved JSON object, and toMap
 * writes the same short keys back. Items are matched to page entries by comparing their URL with
 * the entry's getAuthor value. removeIfEmpty passes a project with no items to
 * StructureStore.removeEntry.
 */
package app.library;

import app.gui.MainFrame;
import app.log.Log;
import app.pagelist.CreationPanel;
import app.pagelist.ProjectEntry;
import de.dravonor.ism.LangLoader;
import java.util.LinkedList;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Project implements Saveable {
  private LinkedList<Schematic> items;
  private String url;
  private String name;
  private String avatar;
  private int unitId;
  private int subscribers;
  private int level;

  public Project(final int unitId) {
    items = new LinkedList<>();
    this.unitId = unitId;
    String[] data = LangLoader.getNameAndKey(unitId);
    name = data[0];
    url = data[1];
    subscribers = LangLoader.blockFlags.get(unitId);
    level = LangLoader.toolFlags.get(unitId);
  }

  /**
   * With a matching stored version every field comes from the JSON; otherwise the URL serves as a
   * lookup key and the rest comes from LangLoader, with IllegalArgumentException for an unknown
   * key.
   */
  public Project(final JSONObject data) {
    // Read before the version check because the other branch needs it to find the unit index.
    url = (String) data.get("url");
    if (StructureStore.getVersion() == LangLoader.getGroupCount()) {
      unitId = (int) ((Long) data.get("unt")).longValue();
      name = (String) data.get("nme");
      url = (String) data.get("url");
      avatar = (String) data.get("ava");
      subscribers = (int) ((Long) data.get("sub")).longValue();
      level = (int) ((Long) data.get("lvl")).longValue();
    } else {
      unitId = LangLoader.indexOfKey(url);
      if (unitId == -1) {
        throw new IllegalArgumentException();
      }
      String[] uData = LangLoader.getNameAndKey(unitId);
      name = uData[0];
      url = uData[1];
      subscribers = LangLoader.blockFlags.get(unitId);
      level = LangLoader.toolFlags.get(unitId);
    }
    JSONArray schData = (JSONArray) data.get("pro");
    items = new LinkedList<>();
    for (final Object o : schData) {
      try {
        items.add(new Schematic((JSONObject) o, this));
      } catch (IllegalArgumentException e) {
        Log.logThrowable(e);
      }
    }
    // Items that failed were logged and skipped; with none left the constructor throws, so a
    // project loaded from JSON holds at least one item.
    if (items.size() == 0) {
      throw new IllegalArgumentException("init-failed");
    }
  }

  @Override
  public JSONObject toMap() {
    JSONObject data = new JSONObject();
    JSONArray items_ = new JSONArray();
    for (final Schematic item : items) {
      items_.add(item.toMap());
    }
    data.put("pro", items_);
    data.put("unt", unitId);
    data.put("url", url);
    data.put("nme", name);
    data.put("ava", avatar);
    data.put("sub", subscribers);
    data.put("lvl", level);
    return data;
  }

  /**
   * Returns true once an item with a matching URL is found, whether or not it held a string named
   * file; the item itself is removed only when its last string goes.
   */
  public boolean removeItemString(final ProjectEntry imageRef,
      final String file) {
    for (int i = 0; i < items.size(); i++) {
      final Schematic item = items.get(i);
      if (item.getUrl().equals(imageRef.getAuthor())) {
        if (item.removeStr(file)) {
          if (item.getStrings().size() == 0) {
            items.remove(i);
          }
        }
        return true;
      }
    }
    return false;
  }

  public boolean removeItem(final ProjectEntry imageRef) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getUrl().equals(imageRef.getAuthor())) {
        final Schematic del = items.remove(i);
        // MainFrame.updateOther runs for a pro item while view 12 is current, and updateItem for a
        // non-pro item while view 11 is current; other cases refresh nothing.
        if (MainFrame.getCurrentView() == 12 && del.isPro()) {
          MainFrame.updateOther();
        } else if (MainFrame.getCurrentView() == 11 && !del.isPro()) {
          MainFrame.updateItem();
        }
        return true;
      }
    }
    return false;
  }

  public Schematic findItem(final ProjectEntry imageRef) {
    for (final Schematic item : items) {
      if (item.getUrl().equals(imageRef.getAuthor())) {
        return item;
      }
    }
    return null;
  }

  /**
   * Returns the existing item for the entry or creates and appends one, so repeated calls with the
   * same entry yield a single item.
   */
  public Schematic getOrAddItem(final ProjectEntry imageRef) {
    Schematic found = findItem(imageRef);
    if (found == null) {
      found = new Schematic(imageRef, this);
      items.add(found);
    }
    return found;
  }

  public void removeIfEmpty() {
    if (items.size() == 0) {
      StructureStore.removeEntry(this);
    }
  }

  public CreationPanel getUnit() {
    return new CreationPanel(unitId);
  }

  public LinkedList<Schematic> getItems() {
    return items;
  }

  public String getUrl() {
    return url;
  }

  public String getName() {
    return name;
  }

  public String getAvatar() {
    return avatar;
  }

  public int getUnitId() {
    return unitId;
  }

  public int getSubscribers() {
    return subscribers;
  }

  public int getLevel() {
    return level;
  }
}
