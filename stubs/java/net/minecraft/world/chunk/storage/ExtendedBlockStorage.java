// Stand-in for Minecraft 1.12.1 (not the real class): one 16x16x16 section with its states and light nibbles.
package net.minecraft.world.chunk.storage;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

public class ExtendedBlockStorage {

    private final IBlockState[] states = new IBlockState[4096];
    private final byte[] blockLight = new byte[4096];
    private final byte[] skyLight;

    public ExtendedBlockStorage(int yBase, boolean storeSkylight) {
        // yBase is ignored, unlike Minecraft, which keeps it as the section's y location.
        this.skyLight = storeSkylight ? new byte[4096] : null;
    }

    private static int index(int x, int y, int z) {
        return y << 8 | z << 4 | x;
    }

    /** get: air where nothing was set */
    public IBlockState func_177485_a(int x, int y, int z) {
        IBlockState state = states[index(x, y, z)];
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    /** set */
    public synchronized void func_177484_a(int x, int y, int z, IBlockState state) {
        states[index(x, y, z)] = state;
    }

    /** getSkyLight */
    public int func_76670_c(int x, int y, int z) {
        return skyLight == null ? 0 : skyLight[index(x, y, z)];
    }

    /** setSkyLight */
    public void func_76657_c(int x, int y, int z, int value) {
        if (skyLight != null) skyLight[index(x, y, z)] = (byte) (value & 15);
    }

    /** getBlockLight */
    public int func_76674_d(int x, int y, int z) {
        return blockLight[index(x, y, z)];
    }

    /** setBlockLight */
    public void func_76677_d(int x, int y, int z, int value) {
        blockLight[index(x, y, z)] = (byte) (value & 15);
    }
}
