// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;

public interface IBlockAccess {

    /** getBlockState */
    IBlockState func_180495_p(BlockPos pos);
}
