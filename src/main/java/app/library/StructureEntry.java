/*
 * Stores one saved structure of a Schematic: display name, a path relative to the structures
 * directory, date, quantity, block counts, dimensions and origin. It is built either from a stored
 * JSON object, whose keys toTag writes back, or from strings for a newly added structure. paste
 * hands the entry to StructurePlacer with a progress window open. getStructureFile opens the file
 * that toFullPath resolves from the relative path.
 */
package app.library;

import app.base.ResourceConstants;
import app.build.SchematicSource;
import app.gui.Validators;
import app.loader.ProgressWindow;
import app.loader.StructurePlacer;
import app.log.Log;
import app.ui.SystemConstants;
import app.text.BlockFilter;
import app.text.TextDelimiters;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import org.json.simple.JSONObject;
import fileio.SchematicReader;
import theme.ThemeManager;

public class StructureEntry implements SchematicSource, TextDelimiters {

    private Schematic owner;

    private String displayName, path, date;
    private int quantity, blockCount, doubleCount, width, height, length, originX, originY, originZ;

    public StructureEntry(JSONObject nbt, Schematic owner) {
        this.owner = owner;
        // json-simple returns integer numbers as Long, so each numeric key below must be present
        // and is narrowed to int; "nme" may be absent and leaves the name null.
        displayName = (String) nbt.get("nme");
        String tmpPath = (String) nbt.get("pth");
        if (tmpPath == null) {
            // A record without a path is rejected as a whole.
            throw new IllegalArgumentException("init-failed");
        }
        // Stored paths may be absolute; they are reduced to the relative form before use.
        path = toRelativePath(tmpPath);
        date = (String) nbt.get("dat");
        quantity = (int) ((Long) nbt.get("pqu")).longValue();
        blockCount = (int) ((Long) nbt.get("blk")).longValue();
        doubleCount = (int) ((Long) nbt.get("dbl")).longValue();
        width = (int) ((Long) nbt.get("wdt")).longValue();
        height = (int) ((Long) nbt.get("hgt")).longValue();
        length = (int) ((Long) nbt.get("len")).longValue();
        originX = (int) ((Long) nbt.get("ox")).longValue();
        originY = (int) ((Long) nbt.get("oy")).longValue();
        originZ = (int) ((Long) nbt.get("oz")).longValue();
    }

    public JSONObject toTag() {
        JSONObject data = new JSONObject();

        // The name key is written only when set, matching the constructor that accepts its
        // absence.
        if (displayName != null) {
            data.put("nme", displayName);
        }
        data.put("pth", path);
        data.put("dat", date);
        data.put("pqu", quantity);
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

    /**
     * @param strings   blockCount, size, optional name
     * @param structure the schematic this structure belongs to
     */
    public StructureEntry(String[] strings, Schematic structure) {
        // Width, height and length are the character codes of the first three characters of
        // strings[1], so a character with code 16 gives 16. Quantity, origins and the double count
        // start at 0, and path stays null until setPath.
        date = Validators.shortDateFormat.format(new Date());
        this.owner = structure;
        blockCount = Integer.parseInt(strings[0]);
        width = strings[1].charAt(0);
        height = strings[1].charAt(1);
        length = strings[1].charAt(2);
        // A third string becomes the display name; with two strings the name stays null.
        if (strings.length == 3) {
            displayName = strings[2];
        }
    }

    @Override
    public void paste(BlockFilter filter, int rotation, int x, int y, int z, int sizeX, int sizeY, int sizeZ, boolean flatten) {
        ProgressWindow.create();

        // isLocked is always false for this type, so placement is never passed as locked from
        // here.
        StructurePlacer.placeStructureAsync(this, filter, rotation, x, y, z, sizeX, sizeY, sizeZ, flatten, isLocked());
    }

    public static String toRelativePath(String absolutePath) {
        String pre = "\\ism-2\\structures\\";
        // Forward slashes become backslashes first, so the marker matches paths of either style.
        // When it is found, everything up to the marker's end and the last four characters, taken
        // as ".str", are cut, so "x/ism-2/structures/a/b.str" gives "a\b". Other paths come back
        // with only the slashes changed.
        absolutePath = absolutePath.replace("/", "\\");
        if (absolutePath.contains(pre)) {
            return absolutePath.substring(absolutePath.indexOf(pre) + pre.length(), absolutePath.length() - ".str".length());
        } else {
            return absolutePath;
        }
    }

    /**
     * Paths containing the marker count as already full. Otherwise the data and structures
     * directories are prepended and ".str" is appended, and the backslashes toRelativePath wrote
     * become the system's separator, so "a\b" is the file b.str in the folder a.
     */
    public static String toFullPath(String relativePath) {
        String pre = "\\ism-2\\structures\\";
        if (relativePath.contains(pre)) {
            return relativePath;
        } else {
            return ThemeManager.getDataDirectory() + ResourceConstants.structuresDir + relativePath.replace("\\", SystemConstants.FILE_SEPARATOR) + ".str";
        }
    }

    public void setOwner(Schematic owner) {
        this.owner = owner;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPath(String path) {
        // Goes through toRelativePath, so absolute and relative inputs end up in the same form.
        this.path = toRelativePath(path);
    }

    public String getPath() {
        return path;
    }

    @Override
    public void increaseQuantity() {
        quantity++;
    }

    @Override
    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }

    @Override
    public void setDoubleCount(int doubleCount) {
        this.doubleCount = doubleCount;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setLength(int length) {
        this.length = length;
    }

    @Override
    public void setOriginX(int originX) {
        this.originX = originX;
    }

    @Override
    public void setOriginY(int originY) {
        this.originY = originY;
    }

    @Override
    public void setOriginZ(int originZ) {
        this.originZ = originZ;
    }

    public Schematic getOwner() {
        return owner;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public int getQuantity() {
        return quantity;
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

    @Override
    public SchematicReader getStructureFile() {
        // Returns null after logging when the file does not exist, so callers must check the
        // result.
        try {
            return new SchematicReader(new File(toFullPath(path)));
        } catch (FileNotFoundException e) {
            Log.logThrowable(e);
        }
        return null;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

}
