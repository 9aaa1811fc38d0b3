/*
 * Keeps a sparse outline of marker blocks along the twelve edges of a box, fills boxes with the
 * state in airState, turns and reverses arrays of cells, and remaps block metadata numbers for a
 * clockwise turn, a mirror along x or z, and an up/down flip. The outline is the only shared
 * state. buildWireframe first calls clearWireframe, then fills the static point list and places
 * blocks. clearWireframe calls restore() on each stored point and drops the list, and
 * getWireframePoints hands the same list out. Each metadata method tests the block's class in a
 * fixed instanceof chain, so the first matching branch decides. Any value a branch does not list
 * comes back unchanged.
 */
package app.text;

import app.build.BlockCell;
import app.build.WorldAccess;
import app.selection.SelectedBlock;
import de.dravonor.ism.ISMMain;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAnvil;
import net.minecraft.block.BlockBanner;
import net.minecraft.block.BlockBrewingStand;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockDaylightDetector;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockDoubleStoneSlabNew;
import net.minecraft.block.BlockEndPortalFrame;
import net.minecraft.block.BlockEndRod;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.BlockHugeMushroom;
import net.minecraft.block.BlockLadder;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockObserver;
import net.minecraft.block.BlockPistonBase;
import net.minecraft.block.BlockPistonExtension;
import net.minecraft.block.BlockPortal;
import net.minecraft.block.BlockPumpkin;
import net.minecraft.block.BlockQuartz;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockStandingSign;
import net.minecraft.block.BlockStructure;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.BlockTripWireHook;
import net.minecraft.block.BlockVine;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

/**
 * Final with a private constructor, so nothing creates instances and all state is static, shared
 * by every caller in the process.
 */
public final class AreaEditor {
    // region field ===========================================================================

    private static final Block outlineBlock = ISMMain.AREA_BLOCK;
    /**
     * Default state of Blocks.field_150350_a, read once when the class loads; clearRegion writes
     * it into every cell of its box.
     */
    private static final IBlockState airState = Blocks.field_150350_a.func_176223_P();
    /**
     * Null while no outline exists. Each placed position adds one SelectedBlock here.
     * buildWireframe replaces the list, clearWireframe resets it to null, and getWireframePoints
     * returns it as it is, so callers can receive null.
     */
    private static ArrayList<SelectedBlock> wireframePoints = null;

    // endregion
    // region ctor ============================================================================

    private AreaEditor() {
    }

    // endregion
    // region method ==========================================================================

    /**
     * Erzeugt einen Wireframe um den Bereich ab x/y/z mit den Abmessungen dx/dy/dz
     *
     * @param dx dimx
     * @param dy dimy
     * @param dz dimz
     */
    public static void buildWireframe(int x, int y, int z, int dx, int dy, int dz) {
        // The product is nonzero only when every factor is, so one zero dimension is enough to
        // reject the call before any old outline is touched.
        if (dx * dy * dz == 0) {
            throw new IllegalArgumentException("no dim");
        }

        // The old outline must be restored before the list is replaced; otherwise its
        // SelectedBlock entries would be lost and its marker blocks would stay in the world.
        clearWireframe();

        // Sizes become offsets to the far corner: a box 5 wide spans x to x + 4.
        dx -= 1;
        dy -= 1;
        dz -= 1;

        // Spacing between markers is a tenth of the edge offset, clamped to 1..15. Offset 24 gives
        // 2, offset 200 gives 20 and is cut to 15, and offset 5 gives 0 and is raised to 1, so
        // every block on the edge gets a marker.
        int fx = dx / 10;
        int fy = dy / 10;
        int fz = dz / 10;

        if (fx > 15) fx = 15;
        else if (fx == 0) fx = 1;
        if (fy > 15) fy = 15;
        else if (fy == 0) fy = 1;
        if (fz > 15) fz = 15;
        else if (fz == 0) fz = 1;

        // Only a starting size, since ArrayList grows as needed: four edges per axis times offset
        // over spacing, rounded up. For an 11 by 11 by 11 box the offsets are 10 and the spacing
        // is 1, so capacity is 120. The loops actually add 44 + 36 + 36 = 116 points.
        final int capacity = (int) (Math.ceil(dx * 4d / fx) + Math.ceil(dy * 4d / fy) + Math.ceil(dz * 4d / fz));

        wireframePoints = new ArrayList<>(capacity);

        // Coordinates of the far corner, used for the second edge on each axis.
        final int farX = x + dx;
        final int farY = y + dy;
        final int farZ = z + dz;

        // Runs over all dx + 1 positions, so the corners on the x edges are handled here. Each hit
        // records and sets four blocks, one on each edge parallel to x. The far corner is marked
        // only when the offset is a multiple of the spacing: offset 25 with spacing 2 stops at i =
        // 24. With a height or depth of 1, y equals farY or z equals farZ, so the same position is
        // added twice.
        for (int i = 0; i < (dx + 1); i++) {
            if (i % fx == 0) {
                wireframePoints.add(new SelectedBlock(x + i, y, z));
                wireframePoints.add(new SelectedBlock(x + i, y, farZ));
                wireframePoints.add(new SelectedBlock(x + i, farY, z));
                wireframePoints.add(new SelectedBlock(x + i, farY, farZ));

                WorldAccess.setBlock(x + i, y, z, outlineBlock);
                WorldAccess.setBlock(x + i, y, farZ, outlineBlock);
                WorldAccess.setBlock(x + i, farY, z, outlineBlock);
                WorldAccess.setBlock(x + i, farY, farZ, outlineBlock);
            }
        }

        // Starts at 1 and stops before dy, so the two ends, which are corners already set by the x
        // loop, are skipped. The test is still taken from the lower corner, so markers fall at
        // offsets that are multiples of fy. With a width of 1, x equals farX and points repeat.
        for (int i = 1; i < dy; i++) {
            if (i % fy == 0) {
                wireframePoints.add(new SelectedBlock(x, y + i, z));
                wireframePoints.add(new SelectedBlock(x, y + i, farZ));
                wireframePoints.add(new SelectedBlock(farX, y + i, z));
                wireframePoints.add(new SelectedBlock(farX, y + i, farZ));

                WorldAccess.setBlock(x, y + i, z, outlineBlock);
                WorldAccess.setBlock(x, y + i, farZ, outlineBlock);
                WorldAccess.setBlock(farX, y + i, z, outlineBlock);
                WorldAccess.setBlock(farX, y + i, farZ, outlineBlock);
            }
        }

        // Same pattern as the y loop for the four edges parallel to z, again skipping both
        // corners.
        for (int i = 1; i < dz; i++) {
            if (i % fz == 0) {
                wireframePoints.add(new SelectedBlock(x, y, z + i));
                wireframePoints.add(new SelectedBlock(x, farY, z + i));
                wireframePoints.add(new SelectedBlock(farX, y, z + i));
                wireframePoints.add(new SelectedBlock(farX, farY, z + i));

                WorldAccess.setBlock(x, y, z + i, outlineBlock);
                WorldAccess.setBlock(x, farY, z + i, outlineBlock);
                WorldAccess.setBlock(farX, y, z + i, outlineBlock);
                WorldAccess.setBlock(farX, farY, z + i, outlineBlock);
            }
        }
    }

    /**
     * Entfernt den Wireframe
     */
    public static void clearWireframe() {
        // The null check makes a second call, or a call before any build, do nothing.
        if (wireframePoints != null) {
            for (SelectedBlock selected : wireframePoints) {
                // Called in insertion order; a position stored twice has restore() called twice.
                selected.restore();
            }

            // Dropping the list keeps a later call from calling restore() on the same entries
            // again.
            wireframePoints = null;
        }
    }

    /**
     * Macht den angegebenen Bereich dem Erdboden dem gleich
     * (deklariert die Bloecke als AIR).
     *
     * @param x     x1
     * @param y     y1
     * @param z     z1
     * @param dimx  dim von x1
     * @param dimy  dim von y1
     * @param dimz  dim von z1
     */
    public static void clearRegion(int x, int y, int z, int dimx, int dimy, int dimz) {
        // Loops y outermost, then x, then z, each from the start value up to start + size,
        // exclusive. A zero or negative size writes nothing; sizes 2, 3 and 4 give 24 writes.
        // Nothing records the prior blocks, so this cannot be undone here.
        for (int ys = y; ys < dimy + y; ys++) {
            for (int xs = x; xs < dimx + x; xs++) {
                for (int zs = z; zs < dimz + z; zs++) {
                    WorldAccess.setBlockState(xs, ys, zs, airState);
                }
            }
        }
    }

    /**
     * Dreh die cells um 90 Grad im Uhrzeigersinn
     */
    public static BlockCell [][] rotateMatrixClockwise(BlockCell [][] cells) {
        // Column count comes from the first row, so the input must be rectangular and have at
        // least one row; an empty outer array makes cells[0] throw.
        int n = cells.length;
        int m = cells[0].length;

        // A new m by n array is built; the BlockCell references are placed into it, not copied.
        BlockCell [][] result = new BlockCell[m][n];

        for (int h = 0; h < n; h++) {
            for (int w = 0; w < m; w++) {
                // Row h becomes column h, read from the bottom up. For [[a,b,c],[d,e,f]] the
                // result is [[c,f],[b,e],[a,d]].
                result[m - 1 - w][h] = cells[h][w];
            }
        }

        return result;
    }

    /**
     * Drezht die Matrix um 180 Grad
     */
    public static BlockCell [][]  rotateMatrixHalfTurn(BlockCell [][] cells) {
        // Two quarter turns; the shape is back to n by m. For [[a,b,c],[d,e,f]] the result is
        // [[f,e,d],[c,b,a]]. The intermediate array is built and dropped.
        return rotateMatrixClockwise(rotateMatrixClockwise(cells));
    }

    /**
     * Dreh die cells um 270 Grad im Uhrzeigersinn / 90 im gegen-Urzeigersinn
     */
    public static BlockCell [][]  rotateMatrixCounterClockwise(BlockCell [][] cells) {
        // Three quarter turns; the result is m by n and two intermediate arrays are built.
        return rotateMatrixClockwise(rotateMatrixClockwise(rotateMatrixClockwise(cells)));
    }

    /**
     * Dreht die Zeilen der 2 dimensionalen des 3 dimensionalen Arrays um.
     *
     * @param array Array mit Zeilen die gedreht werden sollen
     */
    public static void reverseRows(Object[][] [] array) {
        // Works in place, one first-level entry at a time, and swaps whole second-level arrays
        // from both ends toward the middle. With length 5 it swaps 0 with 4 and 1 with 3, and
        // index 2 stays. Because elements only move within the same array, a BlockCell[][][] can
        // be passed without an ArrayStoreException.
        for (int a = 0; a < array.length; ++a) {
            for (int xf = 0; xf < (array[a].length / 2); ++xf) {
                Object [] temp = array[a][xf];
                array[a][xf] = array[a][array[a].length - xf - 1];
                array[a][array[a].length - xf - 1] = temp;
            }
        }
    }

    /**
     * Dreht die Ebene des 3 dimensionalen Arrays um.
     *
     * @param array Array mit Ebenen die gedreht werden sollen
     */
    public static void reverseLayers(Object[][][] array) {
        // Same end-to-middle swap on the first level only; the inner arrays are moved by reference
        // and left as they are.
        for (int xf = 0; xf < (array.length / 2); ++xf) {
            Object[][] temp = array[xf];
            array[xf] = array[array.length - xf - 1];
            array[array.length - xf - 1] = temp;
        }
    }

    /**
     * Dreht die Eintrage der 1 dimensionalen des 3 dimensionalen Arrays um.
     *
     * @param array Array mit Reihen die gedreht werden sollen
     */
    public static void reverseLines(Object[][][] array) {
        // Applies the swap to the innermost arrays, so each element moves within its own line and
        // nothing moves between lines.
        for (int a = 0; a < array.length; ++a) {
            for (int b = 0; b < array[a].length; ++b) {
                for (int xf = 0; xf < (array[a][b].length / 2); ++xf) {
                    Object temp = array[a][b][xf];
                    array[a][b][xf] = array[a][b][array[a][b].length - xf - 1];
                    array[a][b][array[a][b].length - xf - 1] = temp;
                }
            }
        }
    }

    /**
     * Wandelt die metadata des Blocks block beim rotieren im Uhrzeigersinn um.
     *
     * @param block Block
     * @param metadata Metadata
     * @return umgewandelte metadata
     */
    @SuppressWarnings("OverlyLongMethod")
    public static int rotateMetaClockwise(Block block, int metadata) {
        // Branch order decides when a block is an instance of more than one tested class. Stairs
        // cycle 0→2→1→3→0 and 4→6→5→7→4, so four calls give back the start. In the pillar branch 4
        // and 8 swap, 5, 6 and 7 go to 9, 10 and 11 and back, and 0 to 3 stay the same.
        if (block instanceof BlockStairs) {
            // Stairs
            if      (metadata == 0) return 2;
            else if (metadata == 1) return 3;
            else if (metadata == 2) return 1;
            else if (metadata == 3) return 0;
            else if (metadata == 4) return 6;
            else if (metadata == 5) return 7;
            else if (metadata == 6) return 5;
            else if (metadata == 7) return 4;
        } else if (block instanceof BlockRotatedPillar) {
            // Logs / Wood / Hay
            if      (metadata == 4) return 8;
            else if (metadata == 8) return 4;
            else if (metadata == 5) return 9;
            else if (metadata == 6) return 10;
            else if (metadata == 7) return 11;
            else if (metadata == 9) return 5;
            else if (metadata == 10) return 6;
            else if (metadata == 11) return 7;
        } else if (block instanceof BlockDirectional) {
            // Only these four subclasses are handled; any other BlockDirectional keeps its value.
            // The observer cycles 2→5→3→4→2, and 10→13→11→12→10 is the same cycle offset by 8; 0,
            // 1, 8 and 9 stay the same.
            if (block instanceof BlockObserver) {
                if      (metadata == 2) return 5;
                else if (metadata == 3) return 4;
                else if (metadata == 4) return 2;
                else if (metadata == 5) return 3;
                else if (metadata == 10) return 13;
                else if (metadata == 11) return 12;
                else if (metadata == 12) return 10;
                else if (metadata == 13) return 11;
            } else if (block instanceof BlockEndRod) {
                // 2 to 5 cycle as for the observer, but 8 to 13 are mapped down into 0 to 5: 8
                // gives 0, 10 gives 5 and 13 gives 3.
                if      (metadata == 2) return 5;
                else if (metadata == 3) return 4;
                else if (metadata == 4) return 2;
                else if (metadata == 5) return 3;
                else if (metadata == 8) return 0;
                else if (metadata == 9) return 1;
                else if (metadata == 10) return 5;
                else if (metadata == 11) return 4;
                else if (metadata == 12) return 2;
                else if (metadata == 13) return 3;
            } else if (block instanceof BlockButton) {
                // Cycles 1→3→2→4→1 and the same cycle offset by 8, 9→11→10→12→9; 0, 5, 8 and 13
                // stay the same.
                if      (metadata == 1) return 3;
                else if (metadata == 2) return 4;
                else if (metadata == 3) return 2;
                else if (metadata == 4) return 1;
                else if (metadata == 9) return 11;
                else if (metadata == 10) return 12;
                else if (metadata == 11) return 10;
                else if (metadata == 12) return 9;
            } else if (block instanceof BlockPistonBase || block instanceof BlockPistonExtension) {
                // Same table as the observer.
                if      (metadata == 2) return 5;
                else if (metadata == 3) return 4;
                else if (metadata == 4) return 2;
                else if (metadata == 5) return 3;
                else if (metadata == 10) return 13;
                else if (metadata == 11) return 12;
                else if (metadata == 12) return 10;
                else if (metadata == 13) return 11;
            }
        } else if (block instanceof BlockHorizontal || block instanceof BlockTripWireHook || block instanceof BlockAnvil || block instanceof BlockPortal) {
            // Tested before the container branch, so a block that is both a BlockHorizontal and a
            // BlockContainer is handled here. A portal with 2 gives 1. Otherwise the low two bits
            // step by one inside their group of four and the higher bits stay: 3 gives 0, 7 gives
            // 4 and 13 gives 14. Values of 16 or more fall through unchanged.
            if (block instanceof BlockPortal && metadata == 2) return 1;
            else if (metadata < 4)  return (metadata + 1) % 4;
            else if (metadata < 8)  return 4 + (metadata + 1) % 4;
            else if (metadata < 12) return 8 + (metadata + 1) % 4;
            else if (metadata < 16) return 12 + (metadata + 1) % 4;
        } else if (block instanceof BlockContainer || block instanceof BlockLadder) {
            // Signs and banners are only tested after the outer container or ladder check has
            // matched. Adding 4 mod 16 turns 14 into 2. Structure blocks keep only 2 and 3 here;
            // their other values use the table below.
            if (block instanceof BlockStandingSign || block instanceof BlockBanner.BlockBannerStanding) return (metadata + 4) % 16;
            else if (block instanceof BlockBrewingStand || block instanceof BlockDaylightDetector) {
                // Kann nicht rotiert werden
                return metadata;
            } else if (block instanceof BlockStructure && (metadata == 2 || metadata == 3)) {
                // STRUCTURE_BLOCK_MODE_CORNER + STRUCTURE_BLOCK_MODE_DATA
                return metadata;
            } else {
                // Shared table for every other container and for ladders, the same cycles as the
                // observer; unlisted values fall through unchanged.
                if      (metadata == 2) return 5;
                else if (metadata == 3) return 4;
                else if (metadata == 4) return 2;
                else if (metadata == 5) return 3;
                else if (metadata == 10) return 13;
                else if (metadata == 11) return 12;
                else if (metadata == 12) return 10;
                else if (metadata == 13) return 11;
            }
        } else if (block instanceof BlockEndPortalFrame) {
            // Reached only when no earlier branch matched. Values step by one inside 0..3 and
            // 4..7, so 7 gives 4; 8 and above stay the same.
            if (metadata < 4) {
                return (metadata + 1) % 4;
            } else if (metadata < 8) {
                return 4 + (metadata + 1) % 4;
            }
        } else if (block instanceof BlockTorch) {
            // Cycle 1→3→2→4→1; 0 and 5 stay the same.
            if      (metadata == 1) return 3;
            else if (metadata == 2) return 4;
            else if (metadata == 3) return 2;
            else if (metadata == 4) return 1;
        } else if (block instanceof BlockLever) {
            // 0 and 7 swap, 5 and 6 swap, and 1→3→2→4→1 cycle. Values 8 to 15 follow the same
            // rules offset by 8, so 8 gives 15.
            if      (metadata == 0) return 7;
            else if (metadata == 1) return 3;
            else if (metadata == 2) return 4;
            else if (metadata == 3) return 2;
            else if (metadata == 4) return 1;
            else if (metadata == 5) return 6;
            else if (metadata == 6) return 5;
            else if (metadata == 7) return 0;
            else if (metadata == 8) return 15;
            else if (metadata == 9) return 11;
            else if (metadata == 10) return 12;
            else if (metadata == 11) return 10;
            else if (metadata == 12) return 9;
            else if (metadata == 13) return 14;
            else if (metadata == 14) return 13;
            else if (metadata == 15) return 8;
        } else if (block instanceof BlockRailBase) {
            // Blocks.field_150448_aq is compared by identity. 0 and 1 swap, 2→5→3→4→2 and
            // 10→13→11→12→10 cycle, and 6 steps to 7, 8, 9. At 9 that block goes back to 6, while
            // any other rail gives 8.
            if (metadata == 0) return 1;
            else if (metadata == 1) return 0;
            else if (metadata == 2) return 5;
            else if (metadata == 3) return 4;
            else if (metadata == 4) return 2;
            else if (metadata == 5) return 3;
            else if (metadata == 6) return 7;
            else if (metadata == 7) return 8;
            else if (metadata == 8) return 9;
            else if (metadata == 9) return (block == Blocks.field_150448_aq)? 6 : 8;
            else if (metadata == 10) return 13;
            else if (metadata == 11) return 12;
            else if (metadata == 12) return 10;
            else if (metadata == 13) return 11;
        } else if (block instanceof BlockTrapDoor) {
            // In every group of four the cycle is 0→3→1→2→0, offset by 4, 8 or 12 for the higher
            // groups: 5 gives 6 and 14 gives 12.
            if (metadata == 0) {
                return 3;
            } else if (metadata == 1) {
                return 2;
            } else if (metadata == 2) {
                return 0;
            } else if (metadata == 3) {
                return 1;
            } else if (metadata == 4) {
                return 7;
            } else if (metadata == 5) {
                return 6;
            } else if (metadata == 6) {
                return 4;
            } else if (metadata == 7) {
                return 5;
            } else if (metadata == 8) {
                return 11;
            } else if (metadata == 9) {
                return 10;
            } else if (metadata == 10) {
                return 8;
            } else if (metadata == 11) {
                return 9;
            } else if (metadata == 12) {
                return 15;
            } else if (metadata == 13) {
                return 14;
            } else if (metadata == 14) {
                return 12;
            } else if (metadata == 15) {
                return 13;
            }
        } else if (block instanceof BlockDoor) {
            /*
             * Die Werte 4 bis 7 haben die gleichen Drehungen
             * wie 0 bis 3, um 4 verschoben.
             */
            if      (metadata == 0) return 1;
            else if (metadata == 1) return 2;
            else if (metadata == 2) return 3;
            else if (metadata == 3) return 0;
            else if (metadata == 4) return 5;
            else if (metadata == 5) return 6;
            else if (metadata == 6) return 7;
            else if (metadata == 7) return 4;
        } else if (block instanceof BlockHugeMushroom) {
            // Cycles 1→3→9→7→1 and 2→6→8→4→2; 5, 0 and values of 10 or more stay the same.
            if (metadata == 1) return 3;
            else if (metadata == 2) return 6;
            else if (metadata == 3) return 9;
            else if (metadata == 4) return 2;
            // 5 (Mitte) bleibt unveraendert
            else if (metadata == 6) return 8;
            else if (metadata == 7) return 1;
            else if (metadata == 8) return 4;
            else if (metadata == 9) return 7;
        } else if (block instanceof BlockVine) {
            // Each result is the four-bit value rotated left by one bit: 9 (1001) gives 3 (0011)
            // and 14 gives 13. 0 and 15 are not listed and come back unchanged, which also matches
            // that rotation.
            if (metadata == 1) return 2;
            else if (metadata == 2) return 4;
            else if (metadata == 3) return 6;
            else if (metadata == 4) return 8;
            else if (metadata == 5) return 10;
            else if (metadata == 6) return 12;
            else if (metadata == 7) return 14;
            else if (metadata == 8) return 1;
            else if (metadata == 9) return 3;
            else if (metadata == 10) return 5;
            else if (metadata == 11) return 7;
            else if (metadata == 12) return 9;
            else if (metadata == 13) return 11;
            else if (metadata == 14) return 13;
        } else if (block instanceof BlockQuartz) {
            // Only 3 and 4 swap; every other quartz value is kept.
            if (metadata == 3) {
                return 4;
            } else if (metadata == 4) {
                return 3;
            }
        }

        // Also reached when a matched branch has no entry for the value, such as stairs with 8 or
        // a BlockDirectional that is none of the four listed subclasses.
        return metadata;
    }

    /**
     * Wandelt die metadata des Blocks block beim hoizontalen spiegeln um (x-Achse).
     *
     * @param block Block
     * @param metadata Metadata
     * @return umgewandelte metadata
     */
    @SuppressWarnings("OverlyLongMethod")
    public static int mirrorMetaX(Block block, int metadata) {
        // Unlike rotateMetaClockwise, this chain does not test BlockAnvil, BlockPortal,
        // BlockRotatedPillar or BlockQuartz; such blocks change only if they are instances of a
        // class tested here. Stairs swap 0 with 1 and 4 with 5, and 2, 3, 6 and 7 stay the same.
        if (block instanceof BlockStairs) {
            if      (metadata == 0) return 1;
            else if (metadata == 1) return 0;
            else if (metadata == 4) return 5;
            else if (metadata == 5) return 4;
        } else if (block instanceof BlockDirectional) {
            // 4 and 5 swap, and 12 and 13 swap; every other observer value is kept.
            if (block instanceof BlockObserver) {
                if      (metadata == 4) return 5;
                else if (metadata == 5) return 4;
                else if (metadata == 12) return 13;
                else if (metadata == 13) return 12;
            } else if (block instanceof BlockEndRod) {
                // Only 4 and 5 swap.
                if      (metadata == 4) return 5;
                else if (metadata == 5) return 4;
            } else if (block instanceof BlockButton) {
                // 1 and 2 swap, and 9 and 10 swap.
                if      (metadata == 1) return 2;
                else if (metadata == 2) return 1;
                else if (metadata == 9) return 10;
                else if (metadata == 10) return 9;
            } else if (block instanceof BlockPistonBase || block instanceof BlockPistonExtension) {
                // Same swaps as the observer.
                if      (metadata == 4) return 5;
                else if (metadata == 5) return 4;
                else if (metadata == 12) return 13;
                else if (metadata == 13) return 12;
            }
        } else if (block instanceof BlockHorizontal || block instanceof BlockEndPortalFrame || block instanceof BlockTripWireHook) {
            // Only odd values change: in each group of four, 1 and 3 swap, so 5 gives 7 and 13
            // gives 15, while even values stay.
            if      (metadata == 1)  return 3;
            else if (metadata == 3)  return 1;
            else if (metadata == 5)  return 7;
            else if (metadata == 7)  return 5;
            else if (metadata == 9)  return 11;
            else if (metadata == 11) return 9;
            else if (metadata == 13) return 15;
            else if (metadata == 15) return 13;
        } else if (block instanceof BlockContainer || block instanceof BlockLadder) {
            // The result is 16 minus the value, so 3 gives 13 and 8 stays 8. The guard keeps 0
            // from becoming 16, outside the 1..15 that the other values produce; 0 then falls
            // through the table below unchanged.
            if (block instanceof BlockStandingSign || block instanceof BlockBanner.BlockBannerStanding) {
                // 0 bleibt 0
                if (metadata != 0) {
                    return 16 - metadata;
                }
            } else if (block instanceof BlockBrewingStand || block instanceof BlockDaylightDetector) {
                // Kann nicht mirrored werden
                return metadata;
            } else if (block instanceof BlockStructure && (metadata == 2 || metadata == 3)) {
                // STRUCTURE_BLOCK_MODE_CORNER + STRUCTURE_BLOCK_MODE_DATA
                return metadata;
            } else if (block instanceof BlockShulkerBox) {
                // Only 4 and 5 return here; other shulker values, like other structure values and
                // every other container, still go through the shared table below.
                if      (metadata == 4) return 5;
                else if (metadata == 5) return 4;
            }

            // 4 and 5 swap, 12 and 13 swap, 6 gives 0 and 7 gives 1.
            if      (metadata == 4)  return 5;
            else if (metadata == 5)  return 4;
            else if (metadata == 6)  return 0;
            else if (metadata == 7)  return 1;
            else if (metadata == 12) return 13;
            else if (metadata == 13) return 12;
        } else if (block instanceof BlockTorch) {
            // Only 1 and 2 swap.
            if      (metadata == 1) return 2;
            else if (metadata == 2) return 1;
        } else if (block instanceof BlockLever) {
            // 1 and 2 swap, and 9 and 10 swap.
            if      (metadata == 1) return 2;
            else if (metadata == 2) return 1;
            else if (metadata == 9) return 10;
            else if (metadata == 10) return 9;
        } else if (block instanceof BlockRailBase) {
            // Only for Blocks.field_150448_aq, 8 and 9 swap first; its other values still use the
            // shared rail table below.
            if (block == Blocks.field_150448_aq) {
                if      (metadata == 8) return 9;
                else if (metadata == 9) return 8;
            }

            // 2 and 3, 6 and 7, and 10 and 11 swap; all other rail values are kept.
            if      (metadata == 2)  return 3;
            else if (metadata == 3)  return 2;
            else if (metadata == 6)  return 7;
            else if (metadata == 7) return 6;
            else if (metadata == 10) return 11;
            else if (metadata == 11) return 10;
        } else if (block instanceof BlockTrapDoor) {
            // In each group of four, 2 and 3 swap: 6 gives 7 and 14 gives 15.
            if      (metadata == 2)  return 3;
            else if (metadata == 3)  return 2;
            else if (metadata == 6)  return 7;
            else if (metadata == 7)  return 6;
            else if (metadata == 10) return 11;
            else if (metadata == 11) return 10;
            else if (metadata == 14) return 15;
            else if (metadata == 15) return 14;
        } else if (block instanceof BlockDoor) {
            /*
             * Die Werte 4 bis 7 haben die gleichen Drehungen
             * wie 0 bis 3, um 4 verschoben.
             */
            if      (metadata == 0) return 2;
            else if (metadata == 2) return 0;
            else if (metadata == 4) return 6;
            else if (metadata == 6) return 4;
            else if (metadata == 8) return 9;
            else if (metadata == 9) return 8;
            else if (metadata == 10) return 11;
            else if (metadata == 11) return 10;
        } else if (block instanceof BlockHugeMushroom) {
            // 1 and 3, 4 and 6, and 7 and 9 swap; 11, 12 and 13 all give 0.
            if      (metadata == 1) return 3;
            else if (metadata == 3) return 1;
            else if (metadata == 4) return 6;
            else if (metadata == 6) return 4;
            else if (metadata == 7) return 9;
            else if (metadata == 9) return 7;
            else if (11 <= metadata && metadata < 14) return 0;
        } else if (block instanceof BlockVine) {
            // 2 and 8, 3 and 9, 6 and 12, and 7 and 13 swap; 0, 1, 4, 5, 10, 11, 14 and 15 come
            // back unchanged.
            if      (metadata == 2) return 8;
            else if (metadata == 3) return 9;
            else if (metadata == 6) return 12;
            else if (metadata == 7) return 13;
            else if (metadata == 8) return 2;
            else if (metadata == 9) return 3;
            else if (metadata == 12) return 6;
            else if (metadata == 13) return 7;
        } else if (block instanceof BlockDoubleStoneSlabNew) {
            // Only 2 changes, to 10.
            if (metadata == 2) return 10;
        }

        // Also reached for unlisted values inside a matched branch.
        return metadata;
    }

    /**
     * Wandelt die metadata des Blocks block beim horizontal-halbieren um (oben/unten).
     *
     * @param block Block
     * @param metadata Metadata
     * @return umgewandelte metadata
     */
    public static int flipMetaHalf(Block block, int metadata) {
        // Checked before stairs. Values below 8 gain 8 and all others lose 8, so 3 gives 11 and 11
        // gives 3.
        if (block instanceof BlockSlab) {
            if (metadata < 8) {
                return metadata + 8;
            } else {
                return metadata - 8;
            }
        } else if (block instanceof BlockStairs) {
            // Stairs
            if (metadata < 4) {
                // 0 to 3 gain 4 and 4 to 7 lose 4; 8 and above stay the same.
                return metadata + 4;
            } else if (metadata < 8) {
                return metadata - 4;
            }
        } else if (block instanceof BlockPistonBase || block instanceof BlockPistonExtension) {
            // Down and up swap, retracted (0, 1) as extended (8, 9); sideways values are unchanged.
            if      (metadata == 0) return 1;
            else if (metadata == 1) return 0;
            else if (metadata == 8) return 9;
            else if (metadata == 9) return 8;
        } else if (block instanceof BlockDoublePlant) {
            // 9, 10 and 11 all give 10; every other value is kept.
            if      (9 <= metadata && metadata < 12) return 10;
        }

        // Any class not tested here, and any unlisted value, comes back as it is.
        return metadata;
    }

    /**
     * Wandelt die metadata des Blocks block beim vertikal spiegeln um (z-Achse).
     *
     * @param block Block
     * @param metadata Metadata
     * @return umgewandelte metadata
     */
    @SuppressWarnings("OverlyLongMethod")
    public static int mirrorMetaZ(Block block, int metadata) {
        // The container branch comes before the horizontal one here but after it in mirrorMetaX,
        // so a block that is both is handled by different branches in the two methods. Stairs swap
        // 2 with 3 and 6 with 7.
        if (block instanceof BlockStairs) {
            if      (metadata == 2) return 3;
            else if (metadata == 3) return 2;
            else if (metadata == 6) return 7;
            else if (metadata == 7) return 6;
        } else if (block instanceof BlockDirectional) {
            // 2 and 3 swap, and 10 and 11 swap.
            if (block instanceof BlockObserver) {
                if      (metadata == 2) return 3;
                else if (metadata == 3) return 2;
                else if (metadata == 10) return 11;
                else if (metadata == 11) return 10;
            } else if (block instanceof BlockEndRod) {
                // Only 2 and 3 swap.
                if      (metadata == 2) return 3;
                else if (metadata == 3) return 2;
            } else if (block instanceof BlockButton) {
                // 3 and 4 swap, and 11 and 12 swap.
                if      (metadata == 3) return 4;
                else if (metadata == 4) return 3;
                else if (metadata == 11) return 12;
                else if (metadata == 12) return 11;
            } else if (block instanceof BlockPistonBase || block instanceof BlockPistonExtension) {
                // Same swaps as the observer.
                if      (metadata == 2) return 3;
                else if (metadata == 3) return 2;
                else if (metadata == 10) return 11;
                else if (metadata == 11) return 10;
            }
        } else if (block instanceof BlockContainer || block instanceof BlockLadder) {
            // Each listed result equals (24 - value) mod 16: 1 gives 7 and 9 gives 15. 4 and 12
            // are not listed; they reach the table below, which does not list them either, so they
            // stay, as that formula also gives.
            if (block instanceof BlockStandingSign || block instanceof BlockBanner.BlockBannerStanding) {
                if      (metadata == 0)  return 8;
                else if (metadata == 1)  return 7;
                else if (metadata == 2)  return 6;
                else if (metadata == 3)  return 5;
                else if (metadata == 5)  return 3;
                else if (metadata == 6)  return 2;
                else if (metadata == 7)  return 1;
                else if (metadata == 8)  return 0;
                else if (metadata == 9)  return 15;
                else if (metadata == 10) return 14;
                else if (metadata == 11) return 13;
                else if (metadata == 13) return 11;
                else if (metadata == 14) return 10;
                else if (metadata == 15) return 9;
            } else if (block instanceof BlockBrewingStand || block instanceof BlockDaylightDetector) {
                // Kann nicht mirrored werden
                return metadata;
            } else if (block instanceof BlockStructure && (metadata == 2 || metadata == 3)) {
                // STRUCTURE_BLOCK_MODE_CORNER + STRUCTURE_BLOCK_MODE_DATA
                return metadata;
            } else if (block instanceof BlockShulkerBox) {
                // Only 2 and 3 return here; other shulker values go through the shared table
                // below.
                if      (metadata == 2) return 3;
                else if (metadata == 3) return 2;
            }

            // 2 and 3 swap, 10 and 11 swap, 6 gives 0 and 7 gives 1.
            if      (metadata == 2)  return 3;
            else if (metadata == 3)  return 2;
            else if (metadata == 6)  return 0;
            else if (metadata == 7)  return 1;
            else if (metadata == 10) return 11;
            else if (metadata == 11) return 10;
        } else if (block instanceof BlockHorizontal || block instanceof BlockEndPortalFrame || block instanceof BlockTripWireHook) {
            // Pumpkins map both 0 and 4 to 2 and 2 to 0; all other values are kept.
            if (block instanceof BlockPumpkin) {
                if      (metadata == 0 || metadata == 4) return 2;
                else if (metadata == 2) return 0;
            } else {
                // In each group of four, 0 and 2 swap, so 4 gives 6 and 12 gives 14; odd values
                // stay.
                if      (metadata == 0)  return 2;
                else if (metadata == 2)  return 0;
                else if (metadata == 4)  return 6;
                else if (metadata == 6)  return 4;
                else if (metadata == 8)  return 10;
                else if (metadata == 10) return 8;
                else if (metadata == 12) return 14;
                else if (metadata == 14) return 12;
            }
        } else if (block instanceof BlockTorch) {
            // Only 3 and 4 swap.
            if      (metadata == 3) return 4;
            else if (metadata == 4) return 3;
        } else if (block instanceof BlockLever) {
            // 3 and 4 swap, and 11 and 12 swap.
            if      (metadata == 3) return 4;
            else if (metadata == 4) return 3;
            else if (metadata == 11) return 12;
            else if (metadata == 12) return 11;
        } else if (block instanceof BlockRailBase) {
            // Only for Blocks.field_150448_aq, 6 and 9 swap and 7 and 8 swap first; other values
            // fall to the shared table.
            if (block == Blocks.field_150448_aq) {
                if      (metadata == 6) return 9;
                else if (metadata == 7) return 8;
                else if (metadata == 8) return 7;
                else if (metadata == 9) return 6;
            }

            // 4 and 5 swap, and 12 and 13 swap.
            if      (metadata == 4)  return 5;
            else if (metadata == 5)  return 4;
            else if (metadata == 12) return 13;
            else if (metadata == 13) return 12;
        } else if (block instanceof BlockTrapDoor) {
            // In each group of four, 0 and 1 swap: 4 gives 5 and 12 gives 13.
            if      (metadata == 0)  return 1;
            else if (metadata == 1)  return 0;
            else if (metadata == 4)  return 5;
            else if (metadata == 5)  return 4;
            else if (metadata == 8)  return 9;
            else if (metadata == 9)  return 8;
            else if (metadata == 12) return 13;
            else if (metadata == 13) return 12;
        } else if (block instanceof BlockDoor) {
            // 1 and 3, 5 and 7, 8 and 9, and 10 and 11 swap.
            if      (metadata == 1)  return 3;
            else if (metadata == 3)  return 1;
            else if (metadata == 5)  return 7;
            else if (metadata == 7)  return 5;
            else if (metadata == 8)  return 9;
            else if (metadata == 9)  return 8;
            else if (metadata == 10) return 11;
            else if (metadata == 11) return 10;
        } else if (block instanceof BlockHugeMushroom) {
            // 1 and 7, 2 and 8, and 3 and 9 swap; 11, 12 and 13 all give 0.
            if      (metadata == 1) return 7;
            else if (metadata == 2) return 8;
            else if (metadata == 3) return 9;
            else if (metadata == 7) return 1;
            else if (metadata == 8) return 2;
            else if (metadata == 9) return 3;
            else if (11 <= metadata && metadata < 14) return 0;
        } else if (block instanceof BlockVine) {
            // 1 and 4, 3 and 6, 9 and 12, and 11 and 14 swap; other values stay.
            if      (metadata == 1) return 4;
            else if (metadata == 3) return 6;
            else if (metadata == 4) return 1;
            else if (metadata == 6) return 3;
            else if (metadata == 9) return 12;
            else if (metadata == 11) return 14;
            else if (metadata == 12) return 9;
            else if (metadata == 14) return 11;
        } else if (block instanceof BlockDoubleStoneSlabNew) {
            // Only 2 changes, to 10.
            if (metadata == 2) return 10;
        }

        // Reached by any untested class and any value a branch leaves out.
        return metadata;
    }

    /**
     * Returns the stored list itself, not a copy, or null when no outline exists; changing it
     * changes which entries clearWireframe calls restore() on.
     */
    public static ArrayList<SelectedBlock> getWireframePoints() {
        return wireframePoints;
    }

    // endregion
}
