/*
 * Chains an offset filter, then up to three rotation filters, then the selected mirror filters
 * over a volume. After that it remaps each cell's metadata through the same chain. The chain is
 * built on the first filterVolume call and kept, so filterBlock and filterLayer need filterVolume
 * to have run; until then the list is null and filterBlock throws NullPointerException.
 */
package app.text;

import java.util.LinkedList;

import net.minecraft.block.Block;

/**
 * Combines different filters
 */
final class CombinedBlockFilter extends BlockFilter {


    private LinkedList<BlockFilter> filters;



    final int offset;

    final boolean reserveEdge;

    final int rotations;

    final boolean mirrorX;

    final boolean mirrorY;

    final boolean mirrorZ;

    CombinedBlockFilter(int offset, boolean waterproofed, int rotations, boolean mirrorX, boolean mirrorY, boolean mirrorZ ) {

        this.offset = offset;
        this.reserveEdge = waterproofed;
        this.rotations = rotations;
        this.mirrorX = mirrorX;
        this.mirrorY = mirrorY;
        this.mirrorZ = mirrorZ;
    }

    @Override
    public app.build.BlockCell[][][] filterVolume(app.build.BlockCell[][][] blocks) {

        if(filters == null) {
            filters = new LinkedList<>();
            filters.add(BlockFilters.createOffset(offset, reserveEdge));

            // rotations % 4 turns 5 into one quarter turn; a negative count leaves a negative
            // remainder, so no rotation is added.
            for(int o=0; o<(rotations % 4); o++) {
                filters.add(BlockFilters.rotationFilter);
            }

            if(mirrorX) {filters.add(BlockFilters.mirrorXFilter);}
            if(mirrorY) {filters.add(BlockFilters.mirrorYFilter);}
            if(mirrorZ) {filters.add(BlockFilters.mirrorZFilter);}
        }


        for(BlockFilter f : filters) {
            blocks = f.filterVolume(blocks);
        }


        //then apply the block filters to every layer
        // Each layer is changed in place, so the return value of filterLayer is not needed.
        for(app.build.BlockCell[][] layer : blocks) {
            filterLayer(layer);
        }
        return blocks;
    }

    @Override
    public app.build.BlockCell[][] filterLayer(app.build.BlockCell[][] layer) {


        Block block;
        int meta, rotatedMeta, index;
        for(int x=0; x<layer.length; x++) {
            for(int y=0; y<layer[x].length; y++) {
                if(layer[x][y] != null) {
                    block = layer[x][y].getBlock();
                    meta =  layer[x][y].getMeta();

                    // Metadata passes through every filter in list order, including the offset
                    // filter, which returns it unchanged.
                    rotatedMeta = filterBlock(block, meta);
                    if(rotatedMeta != meta) {
                        // The cell is replaced with the shared palette cell for the new metadata.
                        // If indexOf gives a negative index, the old cell stays, and cells whose
                        // metadata did not change are never looked up.
                        index = app.build.BlockPalette.indexOf(block, rotatedMeta);
                        if(index >= 0) {
                            layer[x][y] = app.build.BlockPalette.getCells()[index];
                        }
                    }
                }
            }
        }
        return layer;
    }

    @Override
    public int filterBlock(Block block, int meta) {

        for(BlockFilter f : filters) {
            meta = f.filterBlock(block, meta) ;
        }

        return meta;
    }

    @Override
    public String toString() {
        return "filterCombine{" +
                " mFilters=" + filters +
                '}';
    }
}
