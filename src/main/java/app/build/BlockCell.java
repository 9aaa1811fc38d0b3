/*
 * Holds one cell of a structure being placed: its block, the state built for it, a one-byte id, a
 * meta value and a placement mode. place writes the cell at the shared origin plus the cell's x,
 * y, z offset. Modes below 4 are set directly, and mode 3 also hands its position to
 * StructurePlacer. Higher modes go through placeAttached, which reads neighbouring cells from
 * StructurePlacer.getBlocks(), indexed [y][x][z]. setOrigin must run before any place call.
 */
package app.build;

import app.loader.StructurePlacer;
import app.text.AreaEditor;
import app.ui.SystemConstants;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;

public class BlockCell {

    /**
     * Shared by every cell, so all cells of one placement land relative to the same corner;
     * calling setOrigin again moves later placements.
     */
    private static int sourceX, sourceY, sourceZ;

    private IBlockState state;
    private Block block;
    private int index;
    /**
     * The id is narrowed to a byte, so ids above 127 read back negative from getBlockId.
     */
    private byte blockId, placement, meta;

    /**
     * The state comes from the block alone, and meta stays 0.
     */
    public BlockCell(int blockId, Block block) {
        state = block.func_176223_P();
        this.block = block;
        this.blockId = (byte) blockId;
        meta = 0;
    }

    public BlockCell(int blockId, Block block, int meta) {
        state = block.func_176203_a(meta);
        this.block = block;
        this.blockId = (byte) blockId;
        this.meta = (byte) meta;
    }

    /**
     * x, y and z are offsets inside the structure, not world coordinates.
     */
    public void place(int x, int y, int z, StringBuilder unsolvedBlocks) {
        try {
            if (placement < 4) {
                // Progress is counted here only for direct modes; placeAttached advances it itself
                // at its end.
                StructurePlacer.incrementBlockProgress();
                WorldAccess.setBlockState(sourceX + x, sourceY + y, sourceZ + z, state); // set main Block
                if (placement == 3) { // add a position
                    StructurePlacer.addPosition(new BlockPos(sourceX + x, sourceY + y, sourceZ + z));
                }
            } else {
                placeAttached(x, y, z);
            }
        } catch (Exception exception) {
            unsolvedBlocks.append(WorldAccess.getBlockName(block)).append('\t').append(meta).append('\t').append(x).append('\t').append(y).append('\t').append(z).append(SystemConstants.LINE_SEPARATOR);
        }
    }

    /**
     * Tests a rotated copy of meta; the stored meta is left unchanged.
     */
    private void placeAttached(int x, int y, int z) {
        int tmpMeta = meta;

        // rotate the meta three times
        for (int i = 0; i < 3; i++) {
            tmpMeta = AreaEditor.rotateMetaClockwise(block, tmpMeta);
        }

        boolean placed = false;
        // Mode 4 acts on rotated metas 8 to 11 and mode 6 only on 10; for any other mode or meta
        // nothing is written, though progress still advances.
        if ((placement == 4 && 7 < tmpMeta && tmpMeta < 12) || (placement == 6 && tmpMeta == 10)) {
            int belowY = 0;
            boolean allowed = false;
            IBlockState neighbourState;
            // At the bottom of the structure there is no cell below; the block itself is still set.
            BlockCell block = y > 0 ? StructurePlacer.getBlocks()[y - 1][x][z] : null;
            // the cell below is restored first if present
            if(block != null){
                neighbourState = block.state;
                belowY = sourceY + y - 1;
                allowed = true;
            } else {
                neighbourState = null;
            }
            // belowY stays 0 when no cell exists below, and a neighbour at world height 0 or lower
            // is not written either.
            if (belowY > 0 && allowed) {
                WorldAccess.setBlockState(sourceX + x, belowY, sourceZ + z, neighbourState);
            }

            WorldAccess.setBlockState(sourceX + x, sourceY + y, sourceZ + z, state);
        } else if (placement == 5 && 7 < tmpMeta && tmpMeta < 12) {
            // In these branches the local block is the neighbouring cell, shadowing the field, and
            // placed only records that the neighbour exists before it is written.
            IBlockState neighbourState = null;
            // The rotated meta picks the neighbour: 8 is z-1, 9 is x+1, 10 is z+1 and 11 is x-1.
            // A neighbour that would lie outside the array is taken as empty.
            if (tmpMeta == 8) {
                BlockCell block = z > 0 ? StructurePlacer.getBlocks()[y][x][z - 1] : null;
                if(block != null){
                    neighbourState = block.state;
                    placed = true;
                }

                if (placed) {
                    WorldAccess.setBlockState(sourceX + x, sourceY + y, sourceZ + z - 1, neighbourState);
                }
            } else if (tmpMeta == 9) {
                // getBlocks()[0].length is the x extent of the array and [0][0].length the z
                // extent, so x + 1 and z + 1 are checked against them.
                BlockCell block = x + 1 < StructurePlacer.getBlocks()[0].length ? StructurePlacer.getBlocks()[y][x + 1][z] : null;
                if(block != null){
                    neighbourState = block.state;
                    placed = true;
                }

                if (placed) {
                    WorldAccess.setBlockState(sourceX + x + 1, sourceY + y, sourceZ + z, neighbourState);
                }
            } else if (tmpMeta == 10) {
                BlockCell block = z + 1 < StructurePlacer.getBlocks()[0][0].length ? StructurePlacer.getBlocks()[y][x][z + 1] : null;
                if(block != null){
                    neighbourState = block.state;
                    placed = true;
                }

                if (placed) {
                    WorldAccess.setBlockState(sourceX + x, sourceY + y, sourceZ + z + 1, neighbourState);
                }
            } else { // meta == 11 for the last one
                BlockCell block = x > 0 ? StructurePlacer.getBlocks()[y][x - 1][z] : null;
                if(block != null){
                    neighbourState = block.state;
                    placed = true;
                }

                if (placed) {
                    WorldAccess.setBlockState(sourceX + x - 1, sourceY + y, sourceZ + z, neighbourState);
                }
            }

            // The cell itself is written after its neighbour in every mode 5 case, whether or not
            // a neighbour was found.
            WorldAccess.setBlockState(sourceX + x, sourceY + y, sourceZ + z, state);
        }

        StructurePlacer.advanceBlockProgress();
    }

    @Override
    public String toString() {
        return "block: " + WorldAccess.getBlockName(block) + ", meta: " + meta;
    }

    public BlockCell setPlacement(int placement) {
        this.placement = (byte) placement;
        return this;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void addIndex(int i) {
        index += i;
    }

    public int getIndex() {
        return index;
    }

    public byte getBlockId() {
        return blockId;
    }

    /**
     * Masks off sign extension: a stored byte of -56 gives 200.
     */
    public short getUnsignedId() {
        return (short) (blockId & 0xFF);
    }

    public Block getBlock() {
        return block;
    }

    public IBlockState getState() {
        return state;
    }

    public byte getPlacement() {
        return placement;
    }

    public byte getMeta() {
        return meta;
    }

    public static void setOrigin(int posX, int posY, int posZ) {
        BlockCell.sourceX = posX;
        BlockCell.sourceY = posY;
        BlockCell.sourceZ = posZ;
    }

}
