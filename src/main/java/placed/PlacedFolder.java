/*
 * Holds one world folder's placed structure templates and persists them to placed.txt. The file
 * holds a registry-version line, an optional seed; line, an optional version; line, then one JSON
 * object per template. Loading parses those lines, logging and skipping JSON lines that fail. It
 * rewrites the file at once when the stored registry or format version differs from the current
 * one. Later changes such as addPlaced end in save, which always writes the full three-line
 * header.
 */
package placed;

import app.build.SchematicSource;
import app.library.Saveable;

import app.log.Log;

import org.json.simple.parser.ParseException;
import org.json.simple.parser.JSONParser;

import org.json.simple.JSONObject;

import de.dravonor.ism.LangLoader;

import io.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * World folder that keeps the record of its placed {@link StructureTemplate}s in the file placed.txt
 */
@SuppressWarnings("WeakerAccess")
public class PlacedFolder {
    private static final String PLACED_FILE = "placed.txt";
    private static final String SEED_PREFIX = "seed;";
    private static final String VERSION_PREFIX = "version;";
    /**
     * Format written by save; a file without a version line reads as 0 and so triggers a save on
     * load.
     */
    private static final int CURRENT_VERSION = 2;

    private ArrayList<StructureTemplate> placed;
    private File directory;
    private long seed;
    private int registryVersion; // group registry version which is used to detect changes
    private int formatVersion; // formatting version which is used to detect changes in data storage structure

    public static boolean isPlacedFolder(File file) {
        return new File(file, PLACED_FILE).exists();
    }

    /**
     * Record for a world with no loaded placed.txt; seed is taken from the caller and nothing is
     * read or written here.
     */
    public PlacedFolder(File dir, long seed) {
        directory = dir;
        this.seed = seed;
        registryVersion = LangLoader.getGroupCount();

        placed = new ArrayList<>(3);
    }

    public PlacedFolder(File dir) {
        directory = dir;

        File file = placedFile();
        if (!file.exists()) {
            placed = new ArrayList<>(5);
            return;
        }

        ArrayList<String> lines = FileUtils.readLines(file);
        if (lines != null && lines.size() > 0) {
            try {
                // A bad first line is logged and leaves registryVersion at 0, which forces a
                // rewrite whenever the group count is nonzero.
                registryVersion = Integer.parseInt(lines.get(0));
            } catch (NumberFormatException e) {
                Log.logThrowable(e);
            }
            int index = 1;
            // Header lines are optional: index moves past each one found, so the JSON lines start
            // at 1, 2 or 3.
            if (lines.size() > 1 && lines.get(1).startsWith(SEED_PREFIX)) {
                index = 2;
                seed = Long.parseLong(lines.get(1).split(";")[1]);
            }
            if (lines.size() > 2 && lines.get(2).startsWith(VERSION_PREFIX)) {
                index = 3;
                formatVersion = Integer.parseInt(lines.get(2).split(";")[1]);
            }
            placed = new ArrayList<>(lines.size());

            JSONParser parser = new JSONParser();
            for (; index < lines.size(); index++) {
                try {
                    placed.add(new StructureTemplate((JSONObject) parser.parse(lines.get(index)), this));
                } catch (ParseException | IllegalArgumentException e) {
                    Log.logThrowable(e);
                }
            }
            if (registryVersion != LangLoader.getGroupCount() || formatVersion != CURRENT_VERSION) {
                save();
            }
        } else {
            placed = new ArrayList<>(5);
        }
    }

    public void addPlaced(SchematicSource str, int rotation, int x, int y, int z, int offX, int offZ, int type) {
        // Constructing the template picks its backup name and starts its backup; save then
        // persists the new line.
        placed.add(new StructureTemplate(this, str, System.currentTimeMillis(), rotation, x, y, z, offX, offZ, type));

        save();
    }

    public void save() {
        // Writes nothing when the world directory's parent is gone; otherwise it stamps the
        // current versions so the header matches the data written.
        if (directory.getParentFile().exists()) {
            registryVersion = LangLoader.getGroupCount();
            formatVersion = CURRENT_VERSION;

            ArrayList<String> lines = new ArrayList<>(placed.size() + 3);

            lines.add(Integer.toString(registryVersion));
            lines.add(SEED_PREFIX + seed);
            lines.add(VERSION_PREFIX + formatVersion);
            for (Saveable placedStr : placed) {
                lines.add(placedStr.toMap().toJSONString());
            }

            FileUtils.writeLines(placedFile(), lines);
        }
    }

    private File placedFile() {
        return new File(directory, PLACED_FILE);
    }

    public boolean matches(String worldPath, long seed) {
        // Relies on the caller passing a normalized path; the same world reused with another seed
        // gets a record of its own.
        return this.directory.getAbsolutePath().equals(worldPath) && this.seed == seed;
    }

    public ArrayList<StructureTemplate> getPlaced() {
        return placed;
    }

    public File getDirectory() {
        return directory;
    }
}
