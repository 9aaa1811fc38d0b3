/*
 * Turns a volume one quarter turn clockwise, layer by layer, and turns block metadata to match.
 * CombinedBlockFilter adds it once for each turn.
 */
package app.text;

import net.minecraft.block.Block;

/**
 * Filters blocks by rotation
 */
final class RotationFilter extends BlockFilter {


    @Override
    public app.build.BlockCell[][][] filterVolume(app.build.BlockCell[][][] blocks) {

        for(int l=0; l<blocks.length; l++) {
            // The result is stored back, so this works whether the rotation returns a new matrix
            // or the same one.
            blocks[l] = filterLayer(blocks[l]);
        }
        return blocks;
    }

    @Override
    public app.build.BlockCell[][] filterLayer(app.build.BlockCell[][] layer) {
        return AreaEditor.rotateMatrixClockwise(layer);
    }


    @Override
    public int filterBlock(Block block, int meta) {
        return AreaEditor.rotateMetaClockwise(block, meta);
    }

    @Override
    public String toString() {
        return "FILTER_ROTATION";
    }
}
