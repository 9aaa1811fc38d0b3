/*
 * Keeps a static list of creators stored in creators.txt under the data directory. load reads a
 * first line holding a version number and one JSON object per following line. load must run before
 * any other call, since it sets the file, the list and the listener list. add and removeAt run
 * every registered listener before rewriting the file through StructureStore.writeStorage.
 * getChoices and getNames list names in stored order.
 */
package app.library;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import app.log.Log;
import de.dravonor.ism.LangLoader;
import lang.Lang;
import org.json.simple.parser.ParseException;
import org.json.simple.parser.JSONParser;
import org.json.simple.JSONObject;
import io.FileUtils;
import theme.ThemeManager;

public class Creators {
  private static final int FORMAT_VERSION = 0;
  private static ArrayList<Creator> creators;
  private static LinkedList<Runnable> listeners;
  private static File file;

  private static boolean loaded = false;

  public static void load() {
    file = new File(ThemeManager.getDataDirectory() + "creators.txt");
    if (file.exists()) {
      ArrayList<String> data = FileUtils.readLines(file);
      // An existing file needs at least one line, and that first line must parse as an int, or
      // load throws here.
      int version = Integer.parseInt(data.get(0));
      creators = new ArrayList<>(data.size());
      JSONParser parser = new JSONParser();
      for (int i = 1; i < data.size(); i++) {
        try {
          final Creator creator = new Creator(
              (JSONObject) parser.parse(data.get(i)));
          creators.add(creator);
        } catch (ParseException | IllegalArgumentException e) {
          Log.logThrowable(e);
        }
      }
      // When the stored version differs from LangLoader.getGroupCount(), the list is written back
      // right after loading.
      if (version != LangLoader.getGroupCount()) {
        save();
      }
    } else {
      creators = new ArrayList<>();
    }
    listeners = new LinkedList<>();
    loaded = true;
  }

  public static void save() {
    StructureStore.writeStorage(file, creators, FORMAT_VERSION);
  }

  public static void add(final String name_, final String url_) {
    creators.add(new Creator(name_, url_));
    for (final Runnable r : listeners) {
      r.run();
    }
    save();
  }

  public static void removeAt(final int i) {
    creators.remove(i);
    for (final Runnable r : listeners) {
      r.run();
    }
    save();
  }

  public static String[] getChoices() {
    // Slot 0 holds the localized prompt, so creator k sits at index k+1; with two creators the
    // array has length 3.
    String[] choices = new String[creators.size() + 1];
    choices[0] = Lang.get("choCre");
    int i = 1;
    for (final Creator c : creators) {
      choices[i++] = c.getName();
    }
    return choices;
  }

  public static String[] getNames() {
    String[] choices = new String[creators.size()];
    int i = 0;
    for (final Creator c : creators) {
      choices[i++] = c.getName();
    }
    return choices;
  }

  public static void addListener(final Runnable r) {
    listeners.add(r);
  }

  public static void removeListener(final Runnable r) {
    listeners.remove(r);
  }

  public static void clearListeners() {
    listeners = new LinkedList<>();
  }

  public static Creator get(final int i) {
    return creators.get(i);
  }

  public static int size() {
    return creators.size();
  }

  public static boolean contains(final String name) {
    for (final Creator c : creators) {
      if (c.getName()
          .equals(name)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isLoaded() {
    return loaded;
  }
}
