/*
 * Mirrors along z by calling reverseLines on the volume and returning the same array, and maps
 * block metadata through mirrorMetaZ.
 */
package app.text;

import net.minecraft.block.Block;

/**
 * Filters blocks by mirroring on the z axis
 */
final class MirrorZFilter extends BlockFilter {

    @Override
    public app.build.BlockCell[][][] filterVolume(app.build.BlockCell[][][] blocks) {
        AreaEditor.reverseLines(blocks);
        return blocks;
    }

    /**
     * CombinedBlockFilter calls only filterVolume and filterBlock on its chain, so this method is
     * never reached from there.
     */
    @Override
    public app.build.BlockCell[][] filterLayer(app.build.BlockCell[][] layer) {
        throw new IllegalArgumentException("not supported");
    }

    @Override
    public int filterBlock(Block block, int meta) {
        return AreaEditor.mirrorMetaZ(block, meta);
    }

    @Override
    public String toString() {
        return "FILTER_MIRROR_Z";
    }
}
