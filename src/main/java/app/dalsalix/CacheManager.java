/*
 * Holds the static list of cache entries and the index file that stores them. loadCache must run
 * first, because only it sets the directory, the index path and the list. It reads the index,
 * keeps the entries whose .str file still exists, adds any cache files not yet listed and saves
 * the index again. addFile and saveCache both depend on that state, and saveCache rewrites the
 * whole index from the list.
 */
package app.dalsalix;

import app.base.ResourceConstants;
import app.gui.MainFrame;
import app.gui.UiConstants;
import io.FileUtils;
import org.json.simple.parser.ParseException;
import org.json.simple.parser.JSONParser;
import app.library.StructureStore;
import app.log.Log;
import org.json.simple.JSONObject;
import theme.ThemeManager;

import java.io.File;
import java.util.ArrayList;

public class CacheManager implements ResourceConstants, UiConstants, LocalStrings {
    private static ArrayList<CacheEntry> entries;

    private static File cacheDir;
    private static File indexFile;

    public static void loadCache() {
        cacheDir = new File(ThemeManager.getDataDirectory() + LOCAL_STRINGS_PREFIX);
        // The directory is created if it is missing, so listFiles below has a directory to read.
        if (!cacheDir.exists()) cacheDir.mkdirs();

        indexFile = new File(ThemeManager.getDataDirectory() + LOCAL_STRINGS_FILE);

        if (indexFile.exists()) {
            ArrayList<String> all = FileUtils.readLines(indexFile);
            JSONParser parser = new JSONParser();
            // the first line of the index is a header, entries follow
            entries = new ArrayList<>(Math.max(all.size() - 1, 0));
            for (int i = 1; i < all.size(); ++i) {
                try {
                    CacheEntry entry = new CacheEntry((JSONObject) parser.parse(all.get(i)));
                    // An entry whose cache file was deleted is skipped here, so it disappears from
                    // the index at the final save. A malformed line is logged and skipped.
                    if (entry.getCacheFile().exists()) entries.add(entry);
                } catch (ParseException ex) {
                    Log.logThrowable(ex);
                }
            }
        } else {
            entries = new ArrayList<>();
        }

        File[] files = cacheDir.listFiles(STR_FILE_FILTER);

        if (files != null) {
            // flush is false so the index is written once, at the end of loadCache, rather than
            // once per file.
            for (File file : files) addFile(file, false);
        }

        saveCache();
    }

    public static void saveCache() {
        entries.trimToSize();
        StructureStore.writeStorage(indexFile, entries, 1);
    }

    public static void addFile(File file, boolean flush) {
        String path = file.getAbsolutePath();
        // The test reads as (neither extension) or already cached. Because keys drop the
        // extension, a.schematic and a.str map to the same key, and only the first one seen is
        // added.
        if (!path.endsWith(".schematic") && !path.endsWith(".str") || isCached(file)) return;
        entries.add(new CacheEntry(file));
        // refreshLocs only runs while MainFrame reports view 14.
        if (MainFrame.getCurrentView() == 14) MainFrame.refreshLocs();
        if (flush) saveCache();
    }

    private static boolean isCached(File file) {
        String key = getFileKey(file);
        for (CacheEntry entry : entries) {
            if (entry.getFileName().equals(key)) return true;
        }
        return false;
    }

    public static String getFileKey(File file) {
        // For example, castle.schematic gives castle. Each occurrence anywhere in the name is
        // removed, so x.str.schematic gives x.
        return file.getName().replace(".schematic", "").replace(".str", "");
    }

    public static ArrayList<CacheEntry> getEntries() {
        return entries;
    }

    public static File getCacheDir() {
        return cacheDir;
    }
}
