package app.selection;

import app.build.WorldAccess;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;

public class SelectedBlock {

	private BlockPos pos;
	/**
	 * The stored original state of the block.
	 */
	private IBlockState originalState;

	/**
	 * Creates a new {@link SelectedBlock} at the given coordinates.
	 *
	 * @param x
	 * 		the x-coordinate
	 * @param y
	 * 		the y-coordinate
	 * @param z
	 * 		the z-coordinate
	 */
	public SelectedBlock(int x, int y, int z) {
		// The original state is read when the object is created, so it must be created before the
		// block at this position changes.
		this.pos = new BlockPos(x, y, z);
		this.originalState = WorldAccess.getBlockState(x, y, z);
	}

	/**
	 * Sets the block back to the original block.
	 */
	public void restore() {
		// Writes the stored state back, replacing whatever is at the position now.
		WorldAccess.getWorld().func_175656_a(pos, originalState);
	}

}
