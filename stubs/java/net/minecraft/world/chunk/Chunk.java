// Stand-in for Minecraft 1.12.1 (not the real class): 16 sections of 16x16x16, a height map and the light work.
package net.minecraft.world.chunk;

import java.util.ArrayDeque;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraft.world.chunk.storage.ExtendedBlockStorage;

public class Chunk {

    public static final ExtendedBlockStorage field_186036_a = null;

    public final int field_76635_g;
    public final int field_76647_h;
    private final World world;
    private final boolean storeSky;
    private final ExtendedBlockStorage[] storageArrays = new ExtendedBlockStorage[16];
    /** Per column (index z*16+x): the lowest y above which every block lets light through. */
    private final int[] heightMap = new int[256];

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
        this.storeSky = !world.field_73011_w.func_177495_o();
    }

    /** A generated chunk: the given layers from y 0 up in every column. */
    public Chunk(World world, IBlockState[] layers, int x, int z) {
        this(world, x, z);
        for (int y = 0; y < layers.length && y < 256; y++) {
            if (layers[y].func_177230_c() == Blocks.field_150350_a) continue;
            ExtendedBlockStorage storage = section(y);
            for (int i = 0; i < 256; i++) {
                storage.func_177484_a(i & 15, y & 15, i >> 4, layers[y]);
            }
        }
        func_76603_b();
    }

    private synchronized ExtendedBlockStorage section(int y) {
        ExtendedBlockStorage storage = storageArrays[y >> 4];
        if (storage == field_186036_a) {
            storage = new ExtendedBlockStorage(y >> 4 << 4, storeSky);
            for (int j = 0; j < 4096 && storeSky; j++) {
                // Open sky above the height map, dark below it.
                storage.func_76657_c(j & 15, j >> 8, j >> 4 & 15, (y >> 4 << 4) + (j >> 8) >= heightMap[j & 255] ? 15 : 0);
            }
            storageArrays[y >> 4] = storage;
        }
        return storage;
    }

    /** getBlockStorageArray */
    public ExtendedBlockStorage[] func_76587_i() {
        return storageArrays;
    }

    /** getHeightMap */
    public int[] func_177445_q() {
        return heightMap;
    }

    /** canSeeSky */
    public boolean func_177444_d(BlockPos pos) {
        return pos.func_177956_o() >= heightMap[(pos.func_177952_p() & 15) << 4 | pos.func_177958_n() & 15];
    }

    /** getBlockState */
    public IBlockState func_186032_a(int x, int y, int z) {
        ExtendedBlockStorage storage = y >= 0 && y >> 4 < 16 ? storageArrays[y >> 4] : null;
        return storage == field_186036_a ? Blocks.field_150350_a.func_176223_P() : storage.func_177485_a(x & 15, y & 15, z & 15);
    }

    private int opacity(int x, int y, int z) {
        IBlockState state = func_186032_a(x, y, z);
        return state.func_177230_c().getLightOpacity(state, world, new BlockPos((field_76635_g << 4) + x, y, (field_76647_h << 4) + z));
    }

    /** generateSkylightMap: height map and the straight-down sky light of every column. */
    public void func_76603_b() {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                relightColumn(x, z);
            }
        }
    }

    private int topFilledSegment() {
        for (int i = storageArrays.length - 1; i >= 0; i--) {
            if (storageArrays[i] != field_186036_a) return i << 4;
        }
        return 0;
    }

    /** Sky light falls straight down from 15, losing each block's opacity (at least 1 once below the open sky). */
    private void relightColumn(int x, int z) {
        int top = topFilledSegment() + 16;
        int height = 0;
        for (int y = top - 1; y >= 0; y--) {
            if (opacity(x, y, z) > 0) {
                height = y + 1;
                break;
            }
        }
        heightMap[z << 4 | x] = height;
        if (!storeSky) return;
        int light = 15;
        for (int y = top - 1; y >= 0; y--) {
            int opacity = opacity(x, y, z);
            if (opacity == 0 && light != 15) opacity = 1;
            light = Math.max(0, light - opacity);
            ExtendedBlockStorage storage = storageArrays[y >> 4];
            if (storage != field_186036_a) storage.func_76657_c(x, y & 15, z, light);
        }
    }

    /** markDirty: nothing is saved here */
    public void func_76630_e() {
    }

    /** setBlockState: the old state, or null when nothing changed; the column's height and sky light follow. */
    public IBlockState func_177436_a(BlockPos pos, IBlockState state) {
        int x = pos.func_177958_n() & 15;
        int y = pos.func_177956_o();
        int z = pos.func_177952_p() & 15;
        IBlockState old = func_186032_a(x, y, z);
        if (old == state) return null;
        if (storageArrays[y >> 4] == field_186036_a && state.func_177230_c() == Blocks.field_150350_a) return null;
        // The block is written straight into its section: unlike Minecraft, the old block's
        // breakBlock and the new block's onBlockAdded are not called and no tile entity is
        // touched.
        section(y).func_177484_a(x, y & 15, z, state);
        relightColumn(x, z);
        return old;
    }

    /** getLightFor */
    public int func_177413_a(EnumSkyBlock type, BlockPos pos) {
        int y = pos.func_177956_o();
        ExtendedBlockStorage storage = storageArrays[y >> 4];
        if (storage == field_186036_a) {
            return func_177444_d(pos) ? type.field_77198_c : 0;
        }
        int x = pos.func_177958_n() & 15;
        int z = pos.func_177952_p() & 15;
        if (type == EnumSkyBlock.SKY) return storeSky ? storage.func_76670_c(x, y & 15, z) : 0;
        return storage.func_76674_d(x, y & 15, z);
    }

    /** setLightFor */
    public void func_177431_a(EnumSkyBlock type, BlockPos pos, int value) {
        int y = pos.func_177956_o();
        ExtendedBlockStorage storage = section(y);
        if (type == EnumSkyBlock.SKY) storage.func_76657_c(pos.func_177958_n() & 15, y & 15, pos.func_177952_p() & 15, value);
        else storage.func_76677_d(pos.func_177958_n() & 15, y & 15, pos.func_177952_p() & 15, value);
    }

    /**
     * checkLight: lights the whole chunk again. Sky light falls down the columns, block light starts at the
     * emitting blocks, then both spread out (also from the neighbours' border cells) losing at least 1 per step.
     */
    public void func_150809_p() {
        // Unlike Minecraft, this does not first require the surrounding area to be loaded and
        // keeps no light-populated state; it relights at once.
        func_76603_b();
        int bx = field_76635_g << 4;
        int bz = field_76647_h << 4;
        for (EnumSkyBlock type : EnumSkyBlock.values()) {
            if (type == EnumSkyBlock.SKY && !storeSky) continue;
            ArrayDeque<BlockPos> queue = new ArrayDeque<>();
            for (int i = 0; i < 16; i++) {
                ExtendedBlockStorage storage = storageArrays[i];
                if (storage == field_186036_a) continue;
                for (int j = 0; j < 4096; j++) {
                    int x = j & 15, y = j >> 8 & 15, z = j >> 4 & 15;
                    BlockPos pos = new BlockPos(bx + x, (i << 4) + y, bz + z);
                    if (type == EnumSkyBlock.BLOCK) {
                        IBlockState state = storage.func_177485_a(x, y, z);
                        storage.func_76677_d(x, y, z, state.func_177230_c().getLightValue(state, world, pos));
                    }
                    if (func_177413_a(type, pos) > 1) queue.add(pos);
                }
            }
            for (int y = 0; y < 256; y++) {
                for (int k = 0; k < 16; k++) {
                    addIfLit(queue, type, new BlockPos(bx - 1, y, bz + k));
                    addIfLit(queue, type, new BlockPos(bx + 16, y, bz + k));
                    addIfLit(queue, type, new BlockPos(bx + k, y, bz - 1));
                    addIfLit(queue, type, new BlockPos(bx + k, y, bz + 16));
                }
            }
            spread(world, type, queue);
        }
    }

    private void addIfLit(ArrayDeque<BlockPos> queue, EnumSkyBlock type, BlockPos pos) {
        Chunk chunk = world.func_72863_F().func_186026_b(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
        if (chunk != null && chunk.func_177413_a(type, pos) > 1) queue.add(pos);
    }

    /** Raises each neighbour of a queued cell to the cell's light less the neighbour's opacity (at least 1). */
    static void spread(World world, EnumSkyBlock type, ArrayDeque<BlockPos> queue) {
        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            int light = world.func_175642_b(type, pos);
            for (EnumFacing facing : EnumFacing.values()) {
                BlockPos next = pos.func_177972_a(facing);
                if (next.func_177956_o() < 0 || next.func_177956_o() > 255) continue;
                IBlockState state = world.func_180495_p(next);
                int value = light - Math.max(1, state.func_177230_c().getLightOpacity(state, world, next));
                if (value > world.func_175642_b(type, next)) {
                    world.func_175653_a(type, next, value);
                    queue.add(next);
                }
            }
        }
    }
}
