/*
 * Pool task: for each index it takes a chunk from the list and bumps chunkProgress under this
 * task's lock. For a non-null chunk it then calls SchematicLoader.resetChunkLayer with lightStage,
 * followed by func_150809_p.
 */
package app.loader;

import java.util.List;

import net.minecraft.world.chunk.Chunk;
import threads.IndexHandler;

final class ChunkLightTask implements IndexHandler {

  final List chunks;
  final int lightStage;

  ChunkLightTask(List chunks, int stage) {
    this.chunks = chunks;
    lightStage = stage;
  }

  @Override
  public void process(int task) {
    Chunk chunk;
    synchronized (this) {
      chunk = (Chunk) chunks.get(task);
      StructurePlacer.chunkProgress++;
    }
    if (chunk != null) {
      SchematicLoader.resetChunkLayer(chunk, lightStage);
      chunk.func_150809_p();
    }
  }
}
