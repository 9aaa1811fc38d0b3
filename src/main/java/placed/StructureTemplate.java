/*
 * Records one structure placement in a world: its corner, derived center, size, rotation, offsets,
 * origin, type and the name of its backup file under the world's back_ups folder. A record is
 * built either at placement time from a SchematicSource, which also picks a free backup name and
 * starts the region backup, or from one JSON line of placed.txt. Entries without the current "ver"
 * are converted from the old direction layout. toMap writes the same short keys that constructor
 * reads. The class also serves as a SchematicSource over its backup so the loader and placer can
 * read it back, with several interface methods unsupported.
 */
package placed;

import app.build.SchematicSource;
import app.build.WorldAccess;
import app.library.Saveable;
import app.library.Schematic;
import app.library.StructureEntry;
import app.library.StructureStore;
import app.loader.ProgressWindow;
import app.loader.SchematicLoader;
import app.loader.StructurePlacer;
import app.log.Log;
import app.pagelist.ProjectEntry;
import app.dalsalix.CacheEntry;
import app.dalsalix.CacheManager;
import app.selection.RegionExporter;
import app.text.BlockFilter;
import app.text.TextDelimiters;
import app.ui.SystemConstants;

import de.dravonor.ism.LangLoader;

import org.json.simple.JSONObject;

import text.TextUtil;

import fileio.SchematicReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.util.math.BlockPos;

/**
 * Record of a structure placed by this mod, holding its position, dimensions, offsets, origin and the name of its backup
 * file.
 */
@SuppressWarnings("WeakerAccess")
public class StructureTemplate implements Saveable, SchematicSource, TextDelimiters {
    /**
     * kk gives hours from 1 to 24.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd, kk:mm:ss");
    public static final String BACKUP_DIR = "back_ups" + SystemConstants.FILE_SEPARATOR;

    /**
     * SOURCE_WORLD marks a pro owner, SOURCE_FILE other store entries and also any source that is
     * neither a store nor a cache entry, SOURCE_COPY cache entries.
     */
    public static final int SOURCE_FILE = 0;
    public static final int SOURCE_WORLD = 1;
    public static final int SOURCE_COPY = 2;

    public static final int TYPE_PLACED = 0;
    public static final int TYPE_REPOSITIONED = 1;
    public static final int TYPE_REMOVED = 2;

    /**
     * Entries stored with any other "ver", or none, are converted on load and then marked with
     * this version.
     */
    private static final int FORMAT_VERSION = 1;

    /**
     * doubleCount and blockTotal are filled only through the SchematicSource setters and are not
     * saved by toMap.
     */
    private int doubleCount;

    private PlacedFolder folder;
    private String backupName;
    private String structName;
    private String creator;
    private String project;
    private BlockPos corner;
    /**
     * Derived from corner, offsets and height by centerOf and never saved.
     */
    private BlockPos center;

    private long time;
    /**
     * Block count taken from the source at placement and saved as "blk".
     */
    private int blocks;
    private int blockTotal;
    private int rotation;
    private int offsetX;
    private int offsetZ;
    private int width;
    private int height;
    private int length;
    private int source;
    private int type;

    /**
     * Stay -1 until resolved through LangLoader; copies keep -1.
     */
    private int creatorId = -1;
    private int projectId = -1;
    private int version;

    public StructureTemplate(PlacedFolder folder, SchematicSource str, long placeTime, int rot, int x, int y, int z, int offX, int offZ, int placeType) {
        this.folder = folder;

        time = placeTime;
        rotation = rot;
        corner = new BlockPos(x, y, z);
        blocks = str.getBlockCount();
        width = str.getWidth();
        height = str.getHeight();
        length = str.getLength();
        type = placeType;
        offsetX = offX;
        offsetZ = offZ;
        version = FORMAT_VERSION;
        // Uses the offsets, not width and length, as the footprint: corner (10,64,20) with offsets
        // 7 and 4 and height 5 gives center (13,66,22).
        center = centerOf(x, y, z, offsetX, height, offsetZ);

        if (str instanceof StructureEntry) {
            StructureEntry strEntry = (StructureEntry) str;
            structName = strEntry.getDisplayName();
            if (structName == null) {
                structName = strEntry.getOwner().getTitle();
            }
            if (strEntry.getOwner().isPro()) {
                source = SOURCE_WORLD;
            } else {
                source = SOURCE_FILE;
            }
            creator = strEntry.getOwner().getProject().getUrl();
            project = strEntry.getOwner().getUrl();
            creatorId = strEntry.getOwner().getProject().getUnitId();
            projectId = strEntry.getOwner().getUnitId();
        } else if (str instanceof CacheEntry) {
            structName = ((CacheEntry) str).getFileName();
            source = SOURCE_COPY;
        }

        // backupName must be set before backupFile is called below, since backupFile throws while
        // it is null.
        backupName = uniqueName(structName);

        // The backup is handed the same corner, offsets and height that gave the center.
        RegionExporter.backUpAsync(backupFile(), structName, x, y, z, offsetX, height, offsetZ);
    }

    @SuppressWarnings("ConstantConditions")
    public StructureTemplate(JSONObject map, PlacedFolder owner) {
        folder = owner;

        backupName = (String) map.get("pth");
        structName = (String) map.get("nme");
        creator = (String) map.get("cre");
        project = (String) map.get("prj");
        // Unpacks the long that toMap stores with func_177986_g.
        corner = BlockPos.func_177969_a((Long) map.get("pos"));
        time = (long) map.get("tim");
        // JSON numbers arrive as Long, hence the double cast for int fields.
        blocks = (int) (long) map.get("blk");
        width = (int) (long) map.get("wdt");
        height = (int) (long) map.get("hgt");
        length = (int) (long) map.get("len");
        source = (int) (long) map.get("src");
        type = (int) (long) map.get("typ");
        // Only the current format carries rot, dix and diz; everything else goes through the
        // legacy dir conversion below.
        if (map.containsKey("ver") && (int) (long) map.get("ver") == FORMAT_VERSION) {
            version = (int) (long) map.get("ver");
            if (version == 1) {
                rotation = (int) (long) map.get("rot");
                offsetX = (int) (long) map.get("dix");
                offsetZ = (int) (long) map.get("diz");
            }
        } else {
            // Marking the entry current means the next save writes it in the new layout.
            version = FORMAT_VERSION;
            int dir = (int) (long) map.get("dir");
            rotation = WorldAccess.rightOf(dir);
            int xi = corner.func_177958_n();
            int zi = corner.func_177952_p();
            // Even dir puts length on the x offset and width on z, odd dir swaps them, and the
            // corner is shifted by an extent minus one on the axes dir selects. Example: dir 1,
            // corner (100,64,200), width 5, length 8 gives offsets 5 and 8 and corner (96,64,193);
            // any other dir than 0, 1 or 2 keeps the corner.
            offsetX = (dir % 2 == 0) ? length : width;
            offsetZ = (dir % 2 == 0) ? width : length;
            if (dir == 0) {
                xi -= length - 1;
            } else if (dir == 1) {
                xi -= width - 1;
                zi -= length - 1;
            } else if (dir == 2) {
                zi -= width - 1;
            }
            corner = new BlockPos(xi, corner.func_177956_o(), zi);
        }
        center = centerOf(corner.func_177958_n(), corner.func_177956_o(), corner.func_177952_p(), offsetX, height, offsetZ);

        // Copies never get ids; otherwise creator is matched by key and project by name, and a
        // null string keeps -1.
        creatorId = -1;
        projectId = -1;
        if (source != SOURCE_COPY) {
            if (creator != null) {
                creatorId = LangLoader.indexOfKey(creator);
            }
            if (project != null) {
                projectId = LangLoader.indexOfName(project);
            }
        }
    }

    /**
     * Euclidean distance from the middle of the center block, hence the 0.5 offsets, to the given
     * block's coordinates; a pos equal to center gives sqrt(0.75), about 0.866.
     */
    public double distanceTo(BlockPos pos) {
        double xDis = (center.func_177958_n() + 0.5d) - pos.func_177958_n();
        double yDis = (center.func_177956_o() + 0.5d) - pos.func_177956_o();
        double zDis = (center.func_177952_p() + 0.5d) - pos.func_177952_p();

        return Math.sqrt((xDis * xDis + yDis * yDis + zDis * zDis));
    }

    /**
     * The structure templates are saved in a subfolder of the world folder and that's why the backup name has to be unique just
     * for this world.
     */
    private String uniqueName(String name) {
        // Tries name, then name_1, name_2 and so on, each cleaned by TextUtil.cleanFileName, until
        // no .str file of that cleaned name exists; the cleaned form is returned.
        int i = 0;
        String dir = new File(folder.getDirectory().getAbsolutePath(), BACKUP_DIR).getAbsolutePath();
        String current;
        do {
            current = TextUtil.cleanFileName(name + ((i == 0) ? "" : "_" + i));
            i++;
        } while (new File(dir, current + ".str").exists());
        return current;
    }

    /**
     * Throws once deleteBackup has cleared backupName, so callers check hasBackupFile() first.
     */
    private File backupFile() {
        if (backupName == null) {
            throw new NullPointerException();
        }
        // The path is the world directory, then back_ups, then backupName with .str appended.
        return new File(folder.getDirectory(), BACKUP_DIR + backupName + ".str");
    }

    public boolean hasBackupFile() {
        // The null test comes first so backupFile is never reached with a cleared name.
        return (backupName != null && backupFile().exists());
    }

    /**
     * A placement with its backup can be moved or removed.
     */
    public boolean isOwned() {
        return hasBackupFile();
    }

    public void placeAsync(BlockFilter filter, SchematicSource str, int rot, int x, int y, int z, int sizeX, int sizeZ, boolean flatten) {
        // The progress window opens on the calling thread; the replacement runs on a new thread
        // with this record, and the method returns at once.
        ProgressWindow.create();
        new Thread(() -> StructurePlacer.replaceArea(this, str, filter, rot, x, y, z, sizeX, sizeZ, flatten)).start();
    }

    /**
     * Returns the local file of a placed copy. Otherwise updates the structure's project in the store if it is not
     * complete yet and returns the matching structure of it.
     */
    public SchematicSource loadStructure() {
        // A copy is looked up among the cached files by its file name; with no match it falls
        // through to the store lookup.
        if (source == SOURCE_COPY) {
            for (CacheEntry entry : CacheManager.getEntries()) {
                if (entry.getFileName().equals(structName)) {
                    return entry;
                }
            }
        }
        ProjectEntry unit = new ProjectEntry(projectId, false);
        if (!StructureStore.isComplete(unit)) {
            StructureStore.updateStructure(unit);
        }
        Schematic schematic = StructureStore.getEntry(unit).findItem(unit);
        // With several structures in the schematic the one named structName is chosen, otherwise
        // the only one.
        return (schematic.getStrings().size() > 1) ? schematic.findStr(structName) : schematic.getStrings().get(0);
    }

    public void reloadAsync() {
        ProgressWindow.create();
        new Thread(() -> {
            // Loading finishes before clearAndLoad starts, as both run in order on one worker
            // thread.
            SchematicLoader.loadSchematic(this);
            StructurePlacer.clearAndLoad(this);
        }).start();
    }

    @Override
    public String toString() {
        return "Placed{" +
                "mPathBackUp='" + backupName + '\'' +
                ", mStrName='" + structName + '\'' +
                ", mCorner=" + corner +
                ", mCenter=" + center +
                ", mTime=" + time +
                ", mBlocksStr=" + blocks +
                ", mRot=" + rotation +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mLength=" + length +
                '}';
    }

    @Override
    public JSONObject toMap() {
        JSONObject map = new JSONObject();
        map.put("pth", backupName);
        map.put("nme", structName);
        map.put("cre", creator);
        map.put("prj", project);
        map.put("pos", corner.func_177986_g());
        map.put("tim", time);
        map.put("rot", rotation);
        map.put("blk", blocks);
        map.put("dix", offsetX);
        map.put("diz", offsetZ);
        map.put("wdt", width);
        map.put("hgt", height);
        map.put("len", length);
        map.put("src", source);
        map.put("typ", type);
        // Writing "ver" lets the JSON constructor take the direct path on the next load; the
        // legacy "dir" key is never written.
        map.put("ver", version);
        return map;
    }

    private static BlockPos centerOf(int x, int y, int z, int offsetX, int height, int offsetZ) {
        // Integer division halves each extent, rounding down for positive sizes: 7 gives 3.
        return new BlockPos(x + (offsetX / 2), y + (height / 2), z + (offsetZ / 2));
    }

    public String formattedTime() {
        return DATE_FORMAT.format(new Date(time));
    }

    public String getWorldName() {
        return folder.getDirectory().getName();
    }

    /**
     * Throws through backupFile if the name is already cleared. The delete result is ignored; the
     * name is cleared and the folder saved, so the record stays in placed.txt with no backup and
     * drops out of hasBackupFile and the relevant listings.
     */
    public void deleteBackup() {
        //noinspection ResultOfMethodCallIgnored
        backupFile().delete();
        backupName = null;
        folder.save();
    }

    public String getBackupName() {
        return backupName;
    }

    public String getStructName() {
        return structName;
    }

    public String getCreator() {
        return creator;
    }

    public String getProject() {
        return project;
    }

    public BlockPos getCorner() {
        return corner;
    }

    public BlockPos getCenter() {
        return center;
    }

    public long getTime() {
        return time;
    }

    public int getBlocks() {
        return blocks;
    }

    // following methods fulfil the interface SchematicSource, some of them are not supported
    // in this class

    @Override
    public void paste(BlockFilter filter, int rotation, int x, int y, int z, int sizeX, int sizeY, int sizeZ, boolean flatten) {
        throw new IllegalArgumentException("not supported");
    }

    @Override
    public void increaseQuantity() {
        throw new IllegalArgumentException("not supported");
    }

    @Override
    public void setBlockCount(int blockCount) {
        blockTotal = blockCount;
    }

    @Override
    public void setDoubleCount(int doubles) {
        doubleCount = doubles;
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

    /**
     * Origin setters ignore their values; the origin getters always return 0.
     */
    @Override
    public void setOriginX(int originX) {
    }

    @Override
    public void setOriginY(int originY) {
    }

    @Override
    public void setOriginZ(int originZ) {
    }

    @Override
    public SchematicReader getStructureFile() {
        // Returns null after logging when the backup file cannot be opened; a cleared backupName
        // makes backupFile throw instead.
        try {
            return new SchematicReader(backupFile());
        } catch (FileNotFoundException e) {
            Log.logThrowable(e);
            return null;
        }
    }

    @Override
    public String getDate() {
        throw new IllegalArgumentException("not supported");
    }

    @Override
    public int getQuantity() {
        throw new IllegalArgumentException("not supported");
    }

    /**
     * Reports blockTotal, which stays 0 until setBlockCount runs, not the block count saved at
     * placement.
     */
    @Override
    public int getBlockCount() {
        return blockTotal;
    }

    @Override
    public int getDoubleCount() {
        return doubleCount;
    }

    public int getRotation() {
        return rotation;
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
        return 0;
    }

    @Override
    public int getOriginY() {
        return 0;
    }

    @Override
    public int getOriginZ() {
        return 0;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getVersion() {
        return version;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetZ() {
        return offsetZ;
    }
}
