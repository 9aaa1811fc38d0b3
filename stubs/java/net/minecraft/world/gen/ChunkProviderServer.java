// Stand-in for Minecraft 1.12.1 (not the real class): the world's chunks in memory, generated flat on first use.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderServer implements IChunkProvider {

    private final World world;
    private final Map<Long, Chunk> loadedChunks = new HashMap<>();
    /** The flat layers from y 0 up. */
    private final IBlockState[] layers;

    /** generatorOptions as in a flat world's level.dat, e.g. "3;minecraft:bedrock,2*minecraft:dirt,minecraft:grass;1;". */
    public ChunkProviderServer(World world, String generatorOptions) {
        this.world = world;
        List<IBlockState> list = new ArrayList<>();
        String[] parts = generatorOptions == null ? new String[0] : generatorOptions.split(";");
        if (parts.length > 1) {
            for (String layer : parts[1].split(",")) {
                int count = 1;
                int star = layer.indexOf('*');
                if (star > 0) {
                    count = Integer.parseInt(layer.substring(0, star).trim());
                    layer = layer.substring(star + 1);
                }
                String[] nameMeta = layer.trim().split(":");
                String name = nameMeta.length > 1 ? nameMeta[0] + ':' + nameMeta[1] : nameMeta[0];
                int meta = nameMeta.length > 2 ? Integer.parseInt(nameMeta[2]) : 0;
                Block block = Block.field_149771_c.func_82594_a(new ResourceLocation(name));
                for (int i = 0; i < count && block != null; i++) {
                    list.add(block.func_176203_a(meta));
                }
            }
        }
        this.layers = list.toArray(new IBlockState[0]);
    }

    private static long key(int x, int z) {
        return (long) x & 4294967295L | ((long) z & 4294967295L) << 32;
    }

    @Override
    public synchronized Chunk func_186026_b(int x, int z) {
        return loadedChunks.get(key(x, z));
    }

    @Override
    public synchronized Chunk func_186025_d(int x, int z) {
        Chunk chunk = loadedChunks.get(key(x, z));
        if (chunk == null) {
            // Chunks are only ever generated from the flat layers and kept for good, unlike
            // Minecraft, which first tries to load the chunk from the save and can unload chunks
            // later.
            chunk = new Chunk(world, layers, x, z);
            loadedChunks.put(key(x, z), chunk);
        }
        return chunk;
    }
}
