/*
 * Keeps a static map from each entry's getAuthor value to its unit index, loaded from favs.txt and
 * written back as a version line plus one JSON object after every toggle. Listeners are registered
 * per unit index and are told the new state whenever toggleFavorite flips an entry. load must run
 * before isFavorite, toggleFavorite or getFavorites, because it creates the map and sets the file.
 */
package app.library;

import app.gui.MainFrame;
import app.pagelist.ProjectEntry;
import app.ui.SystemConstants;
import de.dravonor.ism.LangLoader;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;
import org.json.simple.parser.ParseException;
import org.json.simple.parser.JSONParser;
import org.json.simple.JSONObject;
import io.FileUtils;
import theme.ThemeManager;

public class Favorites {
  /** listeners keyed by unitId */
  private static HashMap<Integer, LinkedList<FavoriteListener>> listeners = new HashMap<>();
  /** maps urls to unitIds */
  private static HashMap<String, Integer> favorites;
  private static File file;

  public static void load() throws ParseException {
    file = new File(ThemeManager.getDataDirectory() + "favs.txt");
    if (file.exists()) {
      ArrayList<String> data = FileUtils.readLines(file);
      int version = Integer.parseInt(data.get(0));
      favorites = new HashMap<>(data.size() - 1);
      JSONParser parser = new JSONParser();
      JSONObject map = (JSONObject) parser.parse(data.get(1));
      // With a matching version the stored indexes are kept; otherwise each key is looked up again
      // through LangLoader.indexOfName, keys returning -1 are dropped, and the file is rewritten.
      if (version == LangLoader.getGroupCount()) {
        for (String key : (Set<String>) map.keySet()) {
          // json-simple parses numbers as Long, hence the cast and narrowing to int.
          favorites.put(key, (int) ((Long) map.get(key)).longValue());
        }
      } else {
        for (String key : (Set<String>) map.keySet()) {
          int i = LangLoader.indexOfName(key);
          if (i != -1) {
            favorites.put(key, i);
          }
        }
        save();
      }
    } else {
      favorites = new HashMap<>();
    }
  }

  /**
   * The current group count is written as the version, so the next load takes the matching-version
   * path.
   */
  private static void save() {
    StringBuilder data = new StringBuilder();
    data.append(Integer.toString(LangLoader.getGroupCount()));
    data.append(SystemConstants.LINE_SEPARATOR);
    data.append(new JSONObject(favorites).toJSONString());
    FileUtils.writeText(file, data.toString());
  }

  public static boolean isFavorite(final ProjectEntry pe) {
    return favorites.get(pe.getAuthor()) != null;
  }

  public static void toggleFavorite(final ProjectEntry pe) {
    final boolean fav = !isFavorite(pe);
    if (fav) {
      if (!favorites.containsKey(pe.getAuthor())) {
        favorites.put(pe.getAuthor(), pe.getIndex());
      }
    } else {
      favorites.remove(pe.getAuthor());
      // Only a removal triggers this refresh, and only while view 2 is current.
      if (MainFrame.getCurrentView() == 2) {
        MainFrame.refreshFavs();
      }
    }
    // Listeners are found by the entry's index rather than its key, so only those registered
    // through addListener for that unit are told.
    LinkedList<FavoriteListener> list = listeners.get(pe.getIndex());
    if (list != null) {
      for (final FavoriteListener fl : list) {
        fl.changed(fav);
      }
    }
    save();
  }

  public static HashMap<String, Integer> getFavorites() {
    return favorites;
  }

  public static void addListener(final int unit, final FavoriteListener fl_) {
    LinkedList<FavoriteListener> list = listeners.get(unit);
    if (list == null) {
      list = new LinkedList<>();
      listeners.put(unit, list);
    }
    list.add(fl_);
  }
}
