package app.text;

import net.minecraft.block.Block;

/**
 * filter applied to block volumes, layers and single blocks
 */
public abstract class BlockFilter {


    /**
     * Implementations may change the array in place or return a new one with a different layer
     * count.
     */
    public abstract app.build.BlockCell[][][] filterVolume(app.build.BlockCell[][][] blocks);

    public abstract app.build.BlockCell[][] filterLayer(app.build.BlockCell[][] layer);

    /**
     * Returns the transformed meta for the block.
     */
    public abstract int filterBlock(Block block, int meta);
}
