package app.text;

import net.minecraft.block.Block;

/**
 * Filters blocks by layer offset
 */
final class OffsetFilter extends BlockFilter {


    final boolean reserveEdge;

    final int offset;
    OffsetFilter(boolean waterproofed, int offset) {

        reserveEdge = waterproofed;

        this.offset = offset;
    }


    // drops the layers that fall outside the valid height range after the offset

    @Override
    public app.build.BlockCell[][][] filterVolume(app.build.BlockCell[][][] blocks) {

        int limit = reserveEdge ? 1 : 0;

        // This uses the same rule as BlockFilters.clampOffset, so the resulting layer count
        // matches the height it reports.
        if(offset < limit || (blocks.length + offset)  >= 256) {
            // Layers below are removed from the start of the array, e.g. offset -2 drops layers 0
            // and 1.
            int layersBelow = offset < limit ? (offset * -1) + limit : 0;
            int layersAbove = 0;
            if(blocks.length + offset > 255) {
                layersAbove = ((256 - (offset + blocks.length)) * -1);
                if(layersBelow > 0) {
                    //one more layer is removed above when layers were removed below
                    layersAbove += 1;
                }
            }

            // blocks[0] is read to size the result, so an empty volume throws here.
            app.build.BlockCell[][][] newFilteredBlocks = new app.build.BlockCell[blocks.length - layersBelow - layersAbove][blocks[0].length][blocks[0][0].length];

            //shift layers by number
            for(int x=0; x<newFilteredBlocks.length; x++) {
                for(int y=0; y<newFilteredBlocks[0].length; y++) {

                    // The source index is shifted by the layers dropped below, and the rows above
                    // are cut off by the new length.
                    System.arraycopy(blocks[x + layersBelow][y],0,newFilteredBlocks[x][y],0,newFilteredBlocks[0][0].length);
                }
            }
            blocks = newFilteredBlocks;
        }
        return blocks;
    }

    @Override
    public app.build.BlockCell[][] filterLayer(app.build.BlockCell[][] layer) {
        return layer;
    }

    @Override
    public int filterBlock(Block block, int meta) {
        return meta;
    }
}
