/*
 * Keeps the record for one cached structure file: its key, the date it was added, counts,
 * dimensions and origin, with the structure data held in a .str file in the local cache directory.
 * An entry is built either from a file on disk or from a JSON object read back from the index, and
 * toMap writes the same eleven fields out. A file-built entry hands itself to the converter or
 * loader, which can fill it through the setters and increaseQuantity. The publish and paste
 * methods pass the entry to placement code, and getStructureFile opens its cache file for reading.
 */
package app.dalsalix;

import app.base.ResourceConstants;
import app.gui.Validators;
import io.FileUtils;
import app.library.Saveable;
import app.loader.ProgressWindow;
import app.loader.SchematicLoader;
import app.loader.StructurePlacer;
import app.log.Log;
import app.net.PlacementDialog;
import fileio.SchematicReader;
import app.build.SchematicSource;
import app.selection.SchematicConverter;
import org.json.simple.JSONObject;
import app.text.BlockFilter;
import theme.ThemeManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;

public class CacheEntry implements ResourceConstants, Saveable, SchematicSource, LocalStrings {
    private String fileName;
    private String date;
    /**
     * Starts at 0 and only changes through increaseQuantity, which adds one per call.
     */
    private int pieceQuantity;
    private int blockCount;
    private int doubleCount;
    private int width;
    private int height;
    private int length;
    private int originX;
    private int originY;
    private int originZ;

    public CacheEntry(File file) {
        // The key is the file name without its extension, and today's date is formatted with the
        // short date format.
        fileName = CacheManager.getFileKey(file);
        date = Validators.shortDateFormat.format(new Date());

        // This is the same path that getCacheFile builds. For key castle it is the data directory,
        // then local_strs, a separator and castle.str.
        File cache = new File(ThemeManager.getDataDirectory() + LOCAL_STRINGS_PREFIX + fileName + ".str");

        // A .schematic file is converted into the .str cache file. Any exception is logged, so the
        // constructor still returns an entry even when conversion failed.
        if (file.getName().endsWith(".schematic")) {
            try {
                SchematicConverter.convertSchematic(CacheEntry.this, file, cache);
            } catch (Exception e) {
                Log.logThrowable(e);
            }
        } else {
            // Any other file is copied into the cache directory unless its parent is already that
            // directory. A file found there is used in place, and loadSchematic then reads this
            // entry.
            if (!file.getParentFile().equals(CacheManager.getCacheDir())) FileUtils.copyFile(file, cache);
            SchematicLoader.loadSchematic(this);
        }
    }

    /**
     * json-simple parses whole numbers as Long, so each count is cast through long and then
     * narrowed to int. A missing numeric key fails with a NullPointerException on unboxing.
     */
    public CacheEntry(JSONObject data) {
        fileName = (String) data.get("fin");
        date = (String) data.get("dat");
        pieceQuantity = (int) (long) data.get("pqu");
        blockCount = (int) (long) data.get("blk");
        doubleCount = (int) (long) data.get("dbl");
        width = (int) (long) data.get("wdt");
        height = (int) (long) data.get("hgt");
        length = (int) (long) data.get("len");
        originX = (int) (long) data.get("ox");
        originY = (int) (long) data.get("oy");
        originZ = (int) (long) data.get("oz");
    }

    @Override
    public JSONObject toMap() {
        JSONObject data = new JSONObject();
        // The ints are stored as Integer here and come back as Long after parsing, which the JSON
        // constructor allows for.
        data.put("fin", fileName);
        data.put("dat", date);
        // These keys must match the ones read by the JSONObject constructor.
        data.put("pqu", pieceQuantity);
        data.put("blk", blockCount);
        data.put("dbl", doubleCount);
        data.put("wdt", width);
        data.put("hgt", height);
        data.put("len", length);
        data.put("ox", originX);
        data.put("oy", originY);
        data.put("oz", originZ);
        return data;
    }

    public void publish() {
        // The schematic is set before openMode runs, so the dialog opens with this entry already
        // in place.
        PlacementDialog.setSchematic(this);
        PlacementDialog.openMode(1);
    }

    @Override
    public void paste(BlockFilter blockFilter, int rotation, int x, int y, int z, int sizeX, int sizeY, int sizeZ, boolean flatten) {
        // The progress window is created on the calling thread before the asynchronous placement
        // starts. The locked flag passed on is always false for this class.
        ProgressWindow.create();

        StructurePlacer.placeStructureAsync(this, blockFilter, rotation, x, y, z, sizeX, sizeY, sizeZ, flatten, isLocked());
    }

    @Override
    public void increaseQuantity() {
        pieceQuantity++;
    }

    @Override
    public void setBlockCount(int q) {
        blockCount = q;
    }

    @Override
    public void setDoubleCount(int q) {
        doubleCount = q;
    }

    @Override
    public void setOriginX(int q) {
        originX = q;
    }

    @Override
    public void setOriginY(int q) {
        originY = q;
    }

    @Override
    public void setOriginZ(int q) {
        originZ = q;
    }

    @Override
    public void setWidth(int q) {
        width = q;
    }

    @Override
    public void setHeight(int q) {
        height = q;
    }

    @Override
    public void setLength(int q) {
        length = q;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public int getQuantity() {
        return pieceQuantity;
    }

    @Override
    public int getBlockCount() {
        return blockCount;
    }

    @Override
    public int getDoubleCount() {
        return doubleCount;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public int getOriginX() {
        return originX;
    }

    @Override
    public int getOriginY() {
        return originY;
    }

    @Override
    public int getOriginZ() {
        return originZ;
    }

    /**
     * A new File is built from fileName on each call. CacheManager drops index entries whose file
     * at this path no longer exists.
     */
    public File getCacheFile() {
        return new File(ThemeManager.getDataDirectory() + LOCAL_STRINGS_PREFIX + fileName + ".str");
    }

    /**
     * Returns null when the cache file cannot be opened, after logging the exception, so callers
     * must check for null.
     */
    @Override
    public SchematicReader getStructureFile() {
        try {
            return new SchematicReader(getCacheFile());
        } catch (FileNotFoundException e) {
            Log.logThrowable(e);
        }
        return null;
    }

    /**
     * Cache entries are never locked, and paste passes this value straight on.
     */
    @Override
    public boolean isLocked() {
        return false;
    }
}
