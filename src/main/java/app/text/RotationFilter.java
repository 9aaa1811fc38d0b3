package app.text;

import net.minecraft.block.Block;

/**
 * Filters blocks by rotation
 */
final class RotationFilter extends BlockFilter {


    /**
     * Each layer is replaced by the rotated copy from AreaEditor, and the layer count stays the
     * same.
     */
    @Override
    public model.BlockCell[][][] filterVolume(model.BlockCell[][][] blocks) {

        model.BlockCell[][] layer;
        for(int l=0; l<blocks.length; l++) {
            layer = blocks[l];
            blocks[l] = filterLayer(layer);
        }
        return blocks;
    }

    @Override
    public model.BlockCell[][] filterLayer(model.BlockCell[][] layer) {
        return AreaEditor.rotateLayer(layer);
    }


    @Override
    public int filterBlock(Block block, int meta) {
        return AreaEditor.rotateBlock(block, meta);
    }

    @Override
    public String toString() {
        return "FILTER_ROTATION";
    }
}
