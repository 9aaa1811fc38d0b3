// Stand-in for Minecraft 1.12.1 (not the real class): a world of chunks with the game's light updates.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.profiler.Profiler;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;

public class World implements IBlockAccess {

    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final Profiler field_72984_F;
    protected final WorldInfo field_72986_A;
    protected final ISaveHandler field_73019_z;
    protected IChunkProvider field_73020_y;

    /** A server world, its chunks generated flat from the world info's generator options. */
    public World(ISaveHandler saveHandler, WorldInfo info, WorldProvider provider, Profiler profiler, boolean client) {
        this.field_73019_z = saveHandler;
        this.field_72986_A = info;
        this.field_73011_w = provider;
        this.field_72984_F = profiler;
        this.field_72995_K = client;
        this.field_73020_y = new ChunkProviderServer(this, info.func_82571_y());
    }

    /** getChunkProvider */
    public IChunkProvider func_72863_F() {
        return field_73020_y;
    }

    /** getChunkFromChunkCoords */
    public Chunk func_72964_e(int chunkX, int chunkZ) {
        return field_73020_y.func_186025_d(chunkX, chunkZ);
    }

    /** getChunkFromBlockCoords */
    public Chunk func_175726_f(BlockPos pos) {
        return func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    /** getWorldInfo */
    public WorldInfo func_72912_H() {
        return field_72986_A;
    }

    /** getSaveHandler */
    public ISaveHandler func_72860_G() {
        return field_73019_z;
    }

    private static boolean isValid(BlockPos pos) {
        return pos.func_177958_n() >= -30000000 && pos.func_177952_p() >= -30000000 && pos.func_177958_n() < 30000000
                && pos.func_177952_p() < 30000000 && pos.func_177956_o() >= 0 && pos.func_177956_o() < 256;
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        if (!isValid(pos)) return Blocks.field_150350_a.func_176223_P();
        return func_175726_f(pos).func_186032_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    /** setBlockState with flags 3 */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** setBlockToAir */
    public boolean func_175698_g(BlockPos pos) {
        return func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    /** setBlockState: writes the chunk, then updates the light around the block (flags only steer client updates). */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        if (!isValid(pos)) return false;
        Chunk chunk = func_175726_f(pos);
        int column = (pos.func_177952_p() & 15) << 4 | pos.func_177958_n() & 15;
        int oldHeight = chunk.func_177445_q()[column];
        IBlockState old = chunk.func_177436_a(pos, state);
        if (old == null) return false;
        int newHeight = chunk.func_177445_q()[column];
        if (!field_73011_w.func_177495_o()) {
            // The column's sky light changed between the two heights; its side neighbours follow.
            for (int y = Math.min(oldHeight, newHeight); y < Math.max(oldHeight, newHeight); y++) {
                for (EnumFacing facing : EnumFacing.values()) {
                    if (facing.func_96559_d() == 0) func_180500_c(EnumSkyBlock.SKY, new BlockPos(pos.func_177958_n(), y, pos.func_177952_p()).func_177972_a(facing));
                }
            }
        }
        // Light is checked after every change here, and no neighbour is told of it whatever the
        // flags; Minecraft checks light only when the block's light opacity or light value
        // changed, and with flag 1 notifies the neighbouring blocks.
        func_175664_x(pos);
        return true;
    }

    /** isAreaLoaded: every chunk can be provided, so only the height range counts */
    public boolean func_175648_a(BlockPos center, int radius, boolean allowEmpty) {
        // allowEmpty is ignored, unlike Minecraft, which also requires each chunk in the box to be
        // loaded and, unless allowEmpty is set, not empty.
        return center.func_177956_o() + radius >= 0 && center.func_177956_o() - radius < 256;
    }

    /** notifyLightSet: tells the renderer; there is none */
    public void func_175679_n(BlockPos pos) {
    }

    /** getLightFor */
    public int func_175642_b(EnumSkyBlock type, BlockPos pos) {
        if (pos.func_177956_o() < 0) pos = new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
        if (!isValid(pos)) return type.field_77198_c;
        if (type == EnumSkyBlock.SKY && field_73011_w.func_177495_o()) return 0;
        // Reading light here generates a missing chunk, unlike Minecraft, which returns the type's
        // default value when the block's chunk is not loaded.
        return func_175726_f(pos).func_177413_a(type, pos);
    }

    /** setLightFor */
    public void func_175653_a(EnumSkyBlock type, BlockPos pos, int value) {
        if (isValid(pos)) {
            // Writing light likewise generates a missing chunk, where Minecraft writes nothing
            // unless the block's chunk is loaded.
            func_175726_f(pos).func_177431_a(type, pos, value);
            func_175679_n(pos);
        }
    }

    /** checkLight */
    public boolean func_175664_x(BlockPos pos) {
        boolean flag = false;
        if (!field_73011_w.func_177495_o()) flag = func_180500_c(EnumSkyBlock.SKY, pos);
        return flag | func_180500_c(EnumSkyBlock.BLOCK, pos);
    }

    private int getRawLight(BlockPos pos, EnumSkyBlock type) {
        if (type == EnumSkyBlock.SKY && func_175726_f(pos).func_177444_d(pos)) return 15;
        IBlockState state = func_180495_p(pos);
        int blockLight = state.func_177230_c().getLightValue(state, this, pos);
        int light = type == EnumSkyBlock.SKY ? 0 : blockLight;
        int opacity = state.func_177230_c().getLightOpacity(state, this, pos);
        if (opacity >= 15 && blockLight > 0) opacity = 1;
        if (opacity < 1) opacity = 1;
        if (opacity >= 15) return 0;
        if (light >= 14) return light;
        for (EnumFacing facing : EnumFacing.values()) {
            int k = func_175642_b(type, pos.func_177972_a(facing)) - opacity;
            if (k > light) light = k;
            if (light >= 14) return light;
        }
        return light;
    }

    /** checkLightFor: darkens what the old light lit, then lets the light spread again (as the game does). */
    public boolean func_180500_c(EnumSkyBlock type, BlockPos pos) {
        if (!isValid(pos) || !func_175648_a(pos, 17, false)) return false;
        int[] queue = new int[32768];
        int read = 0;
        int write = 0;
        int current = func_175642_b(type, pos);
        int computed = getRawLight(pos, type);
        int px = pos.func_177958_n();
        int py = pos.func_177956_o();
        int pz = pos.func_177952_p();
        if (computed > current) {
            queue[write++] = 133152;
        } else if (computed < current) {
            queue[write++] = 133152 | current << 18;
            while (read < write) {
                int entry = queue[read++];
                BlockPos p = new BlockPos((entry & 63) - 32 + px, (entry >> 6 & 63) - 32 + py, (entry >> 12 & 63) - 32 + pz);
                int level = entry >> 18 & 15;
                if (func_175642_b(type, p) == level) {
                    func_175653_a(type, p, 0);
                    if (level > 0 && Math.abs(p.func_177958_n() - px) + Math.abs(p.func_177956_o() - py) + Math.abs(p.func_177952_p() - pz) < 17) {
                        for (EnumFacing facing : EnumFacing.values()) {
                            BlockPos n = p.func_177972_a(facing);
                            IBlockState state = func_180495_p(n);
                            int opacity = Math.max(1, state.func_177230_c().getLightOpacity(state, this, n));
                            if (func_175642_b(type, n) == level - opacity && write < queue.length) {
                                queue[write++] = n.func_177958_n() - px + 32 | n.func_177956_o() - py + 32 << 6
                                        | n.func_177952_p() - pz + 32 << 12 | level - opacity << 18;
                            }
                        }
                    }
                }
            }
            read = 0;
        }
        while (read < write) {
            int entry = queue[read++];
            BlockPos p = new BlockPos((entry & 63) - 32 + px, (entry >> 6 & 63) - 32 + py, (entry >> 12 & 63) - 32 + pz);
            int now = func_175642_b(type, p);
            int raw = getRawLight(p, type);
            if (raw != now) {
                func_175653_a(type, p, raw);
                if (raw > now && Math.abs(p.func_177958_n() - px) + Math.abs(p.func_177956_o() - py) + Math.abs(p.func_177952_p() - pz) < 17
                        && write < queue.length - 6) {
                    for (EnumFacing facing : EnumFacing.values()) {
                        BlockPos n = p.func_177972_a(facing);
                        if (func_175642_b(type, n) < raw) {
                            queue[write++] = n.func_177958_n() - px + 32 | n.func_177956_o() - py + 32 << 6 | n.func_177952_p() - pz + 32 << 12;
                        }
                    }
                }
            }
        }
        return true;
    }
}
