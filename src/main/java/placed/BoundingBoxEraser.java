/*
 * Keeps the static list of world folders that carry a placed.txt record and answers lookups over
 * their placed structure templates. loadFolders must run first, because every other method reads
 * the folders list it fills. folderFor matches a world by normalized path and seed, and adds a new
 * empty folder when none matches. The listing methods gather templates and sort them, and for the
 * distance comparator they first refresh the shared playerPos it reads.
 */
package placed;

import app.build.WorldAccess;

import theme.ThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BoundingBoxEraser {
    /**
     * Reads the shared playerPos, so its order is current only after listPlaced or listAllPlaced
     * refresh that position.
     */
    public static final Comparator<StructureTemplate> COMPARE_BY_DISTANCE = new DistanceComparator();
    /**
     * Newest first: the arguments are swapped, so a later time sorts earlier.
     */
    public static Comparator<StructureTemplate> COMPARE_BY_TIME = (p1, p2) -> Long.compare(p2.getTime(), p1.getTime());

    private static ArrayList<PlacedFolder> folders;
    static BlockPos playerPos;

    public static void loadFolders() {
        String savesPath = new File(new File(ThemeManager.getDataDirectory()).getParentFile().getParentFile().getAbsolutePath(), "saves").getAbsolutePath();
        File[] dirs = new File(savesPath).listFiles(File::isDirectory);

        if (dirs == null) {
            folders = new ArrayList<>(3);
        } else {
            folders = new ArrayList<>(dirs.length + 3);
            for (File dir : dirs) {
                if (PlacedFolder.isPlacedFolder(dir)) {
                    folders.add(new PlacedFolder(dir));
                }
            }
        }
    }

    public static void pruneMissing() {
        // Removing shifts later folders down one place, so i steps back to test the new occupant
        // of the same index.
        for (int i = 0; i < folders.size(); i++) {
            if (!folders.get(i).getDirectory().exists()) {
                folders.remove(folders.get(i));
                i--;
            }
        }
    }

    public static PlacedFolder folderFor(World world) {
        long seed = world.func_72912_H().func_76063_b();
        String worldPath = worldPath(world);
        for (PlacedFolder folder : folders) {
            if (folder.matches(worldPath, seed)) {
                return folder;
            }
        }
        // No stored folder matches, so a new empty one is kept in memory; nothing is written until
        // it is saved.
        PlacedFolder folder = new PlacedFolder(new File(worldPath), seed);
        folders.add(folder);
        return folder;
    }

    @SuppressWarnings("BooleanParameter")
    public static ArrayList<StructureTemplate> listPlaced(Comparator<StructureTemplate> comp, World world, boolean relevant) {
        if (comp == COMPARE_BY_DISTANCE) {
            playerPos = WorldAccess.getPlayerBlockPos();
        }

        PlacedFolder owner = folderFor(world);
        ArrayList<StructureTemplate> placed = owner.getPlaced();
        if (relevant) {
            // Only templates whose backup file still exists go into a new list, leaving the
            // folder's own order untouched.
            ArrayList<StructureTemplate> relevantPlaced = new ArrayList<>(placed.size() / 2);
            for (StructureTemplate selection : placed) {
                if (selection.hasBackupFile()) {
                    relevantPlaced.add(selection);
                }
            }
            Collections.sort(relevantPlaced, comp);
            return relevantPlaced;
        } else {
            // Sorts the folder's own list in place and returns that same list, so the new order
            // also shapes the next save.
            Collections.sort(placed, comp);
            return owner.getPlaced();
        }
    }

    public static ArrayList<StructureTemplate> listAllPlaced(Comparator<StructureTemplate> comp) {
        int total = 0;
        for (PlacedFolder f : folders) {
            total += f.getPlaced().size();
        }

        ArrayList<StructureTemplate> allPlaced = new ArrayList<>(total);
        for (PlacedFolder folder : folders) {
            allPlaced.addAll(folder.getPlaced());
        }

        if (comp == COMPARE_BY_DISTANCE) {
            playerPos = WorldAccess.getPlayerBlockPos();
        }

        Collections.sort(allPlaced, comp);

        return allPlaced;
    }

    private static String worldPath(World world) {
        String strPath = world.func_72860_G().func_75765_b().getAbsolutePath();
        // Collapses ./ segments, in backslash form when getOsType returns 0 and in slash form
        // otherwise, since PlacedFolder.matches compares absolute path strings exactly.
        if (ThemeManager.getOsType() == 0) {
            return strPath.replace("\\.\\", "\\");
        } else {
            return strPath.replace("/./", "/");
        }
    }

    public static ArrayList<PlacedFolder> getFolders() {
        return folders;
    }
}
