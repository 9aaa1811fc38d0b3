/*
 * Keeps the stored projects in memory and in storage.txt under the data directory. loadAll must
 * run first: it reads a version line followed by one JSON object per project. It drops lines that
 * fail to parse, and it rewrites the file when any were dropped or the version differs from
 * LangLoader.getGroupCount(). updateStructure toggles an entry between stored and removed,
 * notifies listeners registered under the entry's index, and saves. The query methods report
 * completeness, BitPacking lists of ids and presence flags over the cached projects.
 */
package app.library;

import app.base.ResourceConstants;
import app.gui.MainFrame;
import app.log.Log;
import app.net.PlacementDialog;
import app.pagelist.ProjectEntry;
import app.pagelist.TagPanel;
import app.ui2.NoteDialogs;
import data.BitPacking;
import de.dravonor.ism.LangLoader;
import io.FileUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;
import org.json.simple.parser.JSONParser;
import lang.Lang;
import theme.ThemeManager;

public final class StructureStore {

    /**
     * Keyed by Project.getUrl while getEntry looks up by the entry's getCreatorPlace, so the two
     * must give the same string for a project to be found.
     */
    private static ConcurrentHashMap<String, Project> caches;
    private static File storageFile;
    /**
     * Holds the number read from the file's first line; it is not updated when save writes the
     * current group count.
     */
    private static int version;
    /**
     * Listeners grouped by entry index; updateStructure notifies only the list for entry.getIndex().
     * Guarded by itself, since details pages register from their loader threads while a load
     * notifies.
     */
    private static HashMap<Integer, LinkedList<FavoriteListener>> listeners = new HashMap<>();

    private StructureStore() {
    }

    public static void loadAll() {
        storageFile = new File(ThemeManager.getDataDirectory() + "storage.txt");

        File structureDirectory = new File(ThemeManager.getDataDirectory() + ResourceConstants.structuresDir);
        if (!structureDirectory.exists()) {
            structureDirectory.mkdirs();
        }

        if (storageFile.exists()) {
            ArrayList<String> list = FileUtils.readLines(storageFile);

            // The file must hold at least this line; an empty file makes list.get(0) throw.
            version = Integer.parseInt(list.get(0));
            caches = new ConcurrentHashMap<>(list.size());

            JSONParser parser = new JSONParser();
            boolean rewrite = false;
            for (int i = 1; i < list.size(); i++) {
                try {
                    Project project = new Project((JSONObject) parser.parse(list.get(i)));
                    caches.put(project.getUrl(), project);
                } catch (ParseException | IllegalArgumentException e) {
                    Log.logThrowable(e);
                    rewrite = true;
                }
            }

            // A version that no longer matches the group count is refreshed by rewriting all
            // projects with the current count.
            if (version != LangLoader.getGroupCount() || rewrite) {
                save();
            }
        } else {
            caches = new ConcurrentHashMap<>();
        }
    }

    /**
     * Synchronized on the class, so two saves never write the file at once and a save waits for a
     * running updateStructure.
     */
    private static synchronized void save() {
        writeStorage(storageFile, caches.values(), LangLoader.getGroupCount());
    }

    public static void writeStorage(File file, Collection<? extends Saveable> collection, int groupCount) {
        ArrayList<String> lines = new ArrayList<>(collection.size() + 1);
        // The first line is always the count, which loadAll reads back as the version.
        lines.add(Integer.toString(groupCount));
        for (Saveable saveable : collection) {
            lines.add(saveable.toMap().toJSONString());
        }
        FileUtils.writeLines(file, lines);
    }

    public static void placeStructure(ProjectEntry entry, String... strings) {
        // && binds tighter than ||, so a TagPanel needs at least one tag name and any other entry
        // none; either mismatch throws IllegalArgumentException.
        if (entry instanceof TagPanel && strings.length == 0 || !(entry instanceof TagPanel) && strings.length > 0) {
            throw new IllegalArgumentException();
        }
        // An entry not yet fully stored is added and downloaded first, so the lookups below can
        // find it.
        if (!isComplete(entry)) {
            updateStructure(entry);
            save();
        }
        Project project = getEntry(entry);
        // Without strings the item's first structure is used; otherwise it is the one named by
        // strings[0].
        StructureEntry structureEntry = strings.length == 0 ? project.findItem(entry).getStrings().get(0) : project.findItem(entry).findStr(strings[0]);
        // A structure with any zero dimension shows a note dialog with empty text instead of
        // opening placement.
        if (structureEntry.getWidth() * structureEntry.getHeight() * structureEntry.getLength() == 0) {
            NoteDialogs.create(MainFrame.getInstance(), "");
        } else {
            PlacementDialog.setSchematic(structureEntry);
            PlacementDialog.openMode(1);
        }
    }

    /**
     * Toggles an entry: a complete entry is removed, otherwise it is added and downloaded.
     * Listeners get true after an add and false after a removal, then storage is rewritten.
     * Synchronized, so loads started at once run one after the other.
     */
    public static synchronized void updateStructure(ProjectEntry entry) {
        // Read before the change, so listeners learn which direction the toggle went.
        boolean isClean = isComplete(entry);

        if (isClean) {
            clearStructure(entry);
        } else {
            Schematic item = getOrCreateEntry(entry).getOrAddItem(entry);
            item.loadStrings();
            try {
                // A failed download goes to reportError, which removes the entry again, and
                // listeners below are still told true.
                item.download();
            } catch (Exception e) {
                reportError(entry, e);
            }
        }

        synchronized (listeners) {
            LinkedList<FavoriteListener> linkedList = listeners.get(entry.getIndex());
            if (linkedList != null) {
                for (FavoriteListener favoriteListener : linkedList) {
                    favoriteListener.changed(!isClean);
                }
            }
        }
        save();
    }

    public static void loadAsync(ProjectEntry entry) {
        // Each call starts its own thread; the synchronized updateStructure runs them one at a
        // time.
        Thread thread = new Thread(() -> StructureStore.updateStructure(entry));
        thread.start();
    }

    private static void reportError(ProjectEntry entry, Exception e) {
        String logFilePath = Log.getLogFile().getAbsolutePath();
        Log.logMessageWithThrowable(entry.getAuthor(), e);
        // The partly added entry is removed before the dialog appears.
        clearStructure(entry);

        // The dialog state starts at 2, and only CODE_ERROR changes it to 3. CODE_NONE, CODE_ERROR
        // and CODE_WARN each pick a message. Any other code or exception type falls back to errAdd
        // followed by sendLog with the log file path.
        int state = 2;
        String message = null;
        if (e instanceof CodedException) {
            CodedException codedException = (CodedException) e;
            if (codedException.getCode() == CodedException.CODE_NONE) {
                message = Lang.get("errNoInet");
            } else if (codedException.getCode() == CodedException.CODE_ERROR) {
                state = 3;
                message = Lang.format("errNoCert", logFilePath);
            } else if (codedException.getCode() == CodedException.CODE_WARN) {
                message = Lang.format("errNoAccess", logFilePath);
            }
        }

        if (message == null) {
            message = Lang.get("errAdd") + Lang.format("sendLog", logFilePath);
        }
        NoteDialogs.create(MainFrame.getInstance(), state, message).setLocalizedTitle("error");
    }

    private static void clearStructure(ProjectEntry entry) {
        Project project = getEntry(entry);
        // The project is checked for emptiness only when an item was actually removed.
        if (project != null && project.removeItem(entry)) {
            project.removeIfEmpty();
        }
    }

    public static boolean isComplete(ProjectEntry entry) {
        Project project = getEntry(entry);
        if (project != null) {
            Schematic item = project.findItem(entry);
            if (item != null) {
                // For a TagPanel, every tag name must have a structure found by findStr; a panel
                // with no tags counts as complete once the item exists.
                if (entry instanceof TagPanel) {
                    TagPanel tagPanel = (TagPanel) entry;
                    for (int i = 0; i < tagPanel.getTagCount(); i++) {
                        if (item.findStr(tagPanel.getTagName(i)) == null) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    public static BitPacking getSummary() {
        int count = caches.size();
        // Each slot is as wide as the binary form of the category count: 5 categories give "101",
        // so 3 bits, holding ids up to 7.
        BitPacking packing = new BitPacking(count, Integer.toBinaryString(LangLoader.categories.getCount()).length());
        int j = 0;
        for (Project project : caches.values()) {
            packing.set(j++, project.getUnitId());
        }
        return packing;
    }

    public static BitPacking getMissingIndices() {
        return collectIndices(false);
    }

    public static BitPacking getPresentIndices() {
        return collectIndices(true);
    }

    /**
     * b selects schematics by isPro: getMissingIndices collects those with false and
     * getPresentIndices those with true. The slot width follows the binary length of
     * LangLoader.getStringCount().
     */
    private static BitPacking collectIndices(boolean b) {
        LinkedList<Integer> list = new LinkedList<>();
        for (Project project : caches.values()) {
            for (Schematic schematic : project.getItems()) {
                if (schematic.isPro() == b) {
                    list.add(schematic.getUnitId());
                }
            }
        }

        BitPacking packing = new BitPacking(list.size(), Integer.toBinaryString(LangLoader.getStringCount()).length());
        for (int i = 0; i < list.size(); i++) {
            packing.set(i, list.get(i));
        }

        return packing;
    }

    public static boolean hasMissing() {
        return hasAny(false);
    }

    public static boolean hasPresent() {
        return hasAny(true);
    }

    private static boolean hasAny(boolean b) {
        // Returns at the first schematic whose isPro equals b; with no projects the result is
        // false.
        for (Project project : caches.values()) {
            for (Schematic schematic : project.getItems()) {
                if (schematic.isPro() == b) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasEntries() {
        return caches.size() > 0;
    }

    public static Project getEntry(ProjectEntry entry) {
        return caches.get(entry.getCreatorPlace());
    }

    private static Project getOrCreateEntry(ProjectEntry entry) {
        Project project = getEntry(entry);
        // A project built from the creator id is stored only when none exists, so repeated adds
        // for the same creator reuse it.
        if (project == null) {
            project = new Project(entry.getCreatorId());
            caches.put(project.getUrl(), project);
        }
        return project;
    }

    public static void removeEntry(Project project) {
        caches.remove(project.getUrl());
    }

    public static int getVersion() {
        return version;
    }

    public static void addListener(int key, FavoriteListener favoriteListener) {
        synchronized (listeners) {
            // Lists are created on first use per key; a listener added twice is notified twice.
            LinkedList<FavoriteListener> linkedList = listeners.get(key);
            if (linkedList == null) {
                linkedList = new LinkedList<>();
                listeners.put(key, linkedList);
            }
            linkedList.add(favoriteListener);
        }
    }

    public static void removeListeners(int key, Collection<FavoriteListener> collection) {
        synchronized (listeners) {
            // Only the given listeners are removed; the key keeps its list even when it becomes
            // empty.
            LinkedList<FavoriteListener> linkedList = listeners.get(key);
            if (linkedList != null) {
                linkedList.removeAll(collection);
            }
        }
    }

}
