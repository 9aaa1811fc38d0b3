// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.world.chunk;

public interface IChunkProvider {

    /** getLoadedChunk: null when not loaded */
    Chunk func_186026_b(int x, int z);

    /** provideChunk: loads or generates it */
    Chunk func_186025_d(int x, int z);
}
