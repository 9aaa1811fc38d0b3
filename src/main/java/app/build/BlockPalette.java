package app.build;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

/**
 * The fixed list of (block, meta) cells that .str files index into. The order comes from the block
 * ids 1 to 255 and their metas 0 to 15, so a file written by one run reads back in the next. load
 * must run before any structure is written or read.
 */
public final class BlockPalette {

    /**
     * Index of every cell by id * 16 + meta, or -1 when the pair has no cell.
     */
    private static final int[] lookup = new int[256 * 16];

    /**
     * Stays null until load has run, so getCells returns null and resetCounts fails before that.
     */
    public static BlockCell[] cells;

    private BlockPalette() {}

    /**
     * Keeps only the metas that read back as themselves, so each cell stands for one block state.
     */
    public static void load() {
        ArrayList<BlockCell> list = new ArrayList<>();
        // Pairs that get no cell below stay -1. A second load starts again from a clean table.
        Arrays.fill(lookup, -1);
        for (int id = 1; id < 256; id++) {
            Block block = Block.func_149729_e(id);
            // Air gets no cell; indexOf and indexOfId report it as -2.
            if (block == Blocks.field_150350_a) {
                continue;
            }
            for (int meta = 0; meta < 16; meta++) {
                IBlockState state;
                try {
                    state = block.func_176203_a(meta);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                // A meta that reads back as a different meta names a state another cell already
                // covers, so it is skipped.
                if (block.func_176201_c(state) != meta) {
                    continue;
                }
                // The list size before the add is the new cell's position, so lookup and cells
                // agree.
                lookup[id * 16 + meta] = list.size();
                list.add(new BlockCell(id, block, meta).setPlacement(placementOf(block, state)));
            }
        }
        cells = list.toArray(new BlockCell[0]);
    }

    /**
     * 4 and 6 place the lower half together with the upper one, 3 marks a light source, 0 and 1 are
     * set directly.
     */
    private static int placementOf(Block block, IBlockState state) {
        if (block instanceof BlockDoor) {
            return 4;
        } else if (block instanceof BlockDoublePlant) {
            return 6;
        } else if (block.getLightValue(state, null, null) > 0) {
            return 3;
        } else if (block.func_149686_d(state)) {
            return 0;
        }
        return 1;
    }

    public static BlockCell[] getCells() {
        return cells;
    }

    /**
     * Sets the index of every cell back to 0; load must have run first.
     */
    public static void resetCounts() {
        for (BlockCell cell : cells) {
            cell.setIndex(0);
        }
    }

    /**
     * @return the index of the cell, -2 for air and -1 when the block or meta has no cell
     */
    public static int indexOf(Block block, int meta) {
        if (block == Blocks.field_150350_a) {
            return -2;
        }
        return find(Block.func_149682_b(block), meta);
    }

    /**
     * Same as indexOf, for a raw id that is read as 0 to 255.
     */
    public static int indexOfId(byte id, byte meta) {
        // Masking reads a negative byte as 128 to 255, e.g. (byte) -1 as 255.
        if ((id & 0xFF) == 0) {
            return -2;
        }
        return find(id & 0xFF, meta);
    }

    private static int find(int id, int meta) {
        // A meta below 0 or above 15 would index into the next id's cells, so it gives -1.
        if (id < 0 || id > 255 || meta < 0 || meta > 15) {
            return -1;
        }
        return lookup[id * 16 + meta];
    }
}
