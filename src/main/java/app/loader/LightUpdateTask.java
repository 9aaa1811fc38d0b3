/*
 * Pool task: for each index it reads a seed from StructurePlacer.positions and bumps lightProgress
 * under this task's lock. It then propagates sky light, then block light, from that seed.
 */
package app.loader;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import threads.IndexHandler;

final class LightUpdateTask implements IndexHandler {

  @Override
  public void process(int task) {
    BlockPos pos;
    synchronized (this) {
      pos = StructurePlacer.positions.get(task);
      StructurePlacer.lightProgress++;
    }
    if (pos != null) {
      LightEngine.propagateLight(EnumSkyBlock.SKY, pos);
      LightEngine.propagateLight(EnumSkyBlock.BLOCK, pos);
    }
  }
}
