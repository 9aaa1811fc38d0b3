/*
 * Static bridge to the running game. setWorld stores the world and caches its chunk provider, and
 * setPlayer stores the player. The other methods read or write blocks by integer coordinates, turn
 * blocks and items into registry names, and compute the player's facing. Block access splits a
 * coordinate into a chunk (shift by 4) and a position inside a 16-block section (mask 15).
 * setWorld must run before any block access, and the facing and position methods need a player
 * set.
 */
package app.build;

import lang.Lang;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.chunk.storage.ExtendedBlockStorage;

public final class WorldAccess {

    private static final int BLOCK_MAP_VERSION = 51;

    private static EntityPlayer player;
    private static World world;
    private static IChunkProvider chunkProvider;

    private WorldAccess() {}

    /**
     * Prefixes the key with "cha." before looking it up in Lang; returns false, sending nothing,
     * when no player is set.
     */
    public static boolean sendLocalized(String str) {
        if (player != null) {
            player.func_146105_b(new TextComponentString(Lang.get("cha." + str)), true);
            return true;
        }
        return false;
    }

    public static boolean sendMessage(String message) {
        if (player != null) {
            player.func_146105_b(new TextComponentString(message), true);
            return true;
        }
        return false;
    }

    public static Chunk getChunk(int x, int z) {
        // Arithmetic shift keeps negative coordinates in the right chunk: x = -1 gives chunk -1, x
        // = 37 gives chunk 2.
        return chunkProvider.func_186025_d(x >> 4, z >> 4);
    }

    public static IBlockState getBlockState(int x, int y, int z) {
        ExtendedBlockStorage[] storageArrays = world.func_72964_e(x >> 4, z >> 4).func_76587_i();
        // A y below 0 or past the last section, or a section never allocated, falls back to the
        // state of Blocks.field_150350_a.
        if (y >= 0 && y >> 4 < storageArrays.length) {
            ExtendedBlockStorage storage = storageArrays[y >> 4];
            if (storage != null) {
                // Masking with 15 gives the position within the section, so x = -1 maps to 15
                // inside chunk -1.
                return storage.func_177485_a(x & 15, y & 15, z & 15);
            }
        }
        return Blocks.field_150350_a.func_176223_P();
    }

    public static Block getBlock(int x, int y, int z) {
        return getBlockState(x, y, z).func_177230_c();
    }

    private static Block getBlockAt(BlockPos pos) {
        return getBlockState(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_177230_c();
    }

    public static int getMetadata(int x, int y, int z) {
        IBlockState state = getBlockState(x, y, z);
        return state.func_177230_c().func_176201_c(state);
    }

    public static void setBlock(int x, int y, int z, Block block) {
        world.func_175656_a(new BlockPos(x, y, z), block.func_176223_P());
    }

    public static void setBlockWithMeta(int x, int y, int z, Block block, int meta) {
        world.func_175656_a(new BlockPos(x, y, z), block.func_176203_a(meta));
    }

    public static void setBlockAt(BlockPos pos, Block block) {
        world.func_175656_a(pos, block.func_176223_P());
    }

    public static void setBlockState(int x, int y, int z, IBlockState state) {
        Chunk chunk = getChunk(x, z);
        // Writes into section storage directly instead of through the world as setBlock does; a y
        // whose section index lies outside the array throws ArrayIndexOutOfBoundsException.
        ExtendedBlockStorage storage = chunk.func_76587_i()[y >> 4];
        if (storage == null) {
            ExtendedBlockStorage[] extendedBlockStorages = chunk.func_76587_i();
            // A missing section is created on demand; y >> 4 << 4 is its base height, so y = 70
            // gives section 4 starting at 64.
            storage = new ExtendedBlockStorage(y >> 4 << 4, !world.field_73011_w.func_177495_o());
            extendedBlockStorages[y >> 4] = storage;
        }
        storage.func_177484_a(x & 15, y & 15, z & 15, state);
    }

    /**
     * The block id map that structures are scanned with: the numeric ids and metas of this client,
     * the same map as the MCEdit files the converter reads.
     */
    public static int getMcVersion() {
        return BLOCK_MAP_VERSION;
    }

    public static String getBlockName(Block block) {
        // Only the "minecraft:" prefix is stripped, so "minecraft:stone" becomes "stone" while
        // other namespaces stay in the name.
        return Block.field_149771_c.func_177774_c(block).toString().replace("minecraft:", "");
    }

    public static String getBlockNameAt(BlockPos pos) {
        return getBlockName(getBlockAt(pos));
    }

    public static String getItemName(Item item) {
        return net.minecraft.item.Item.field_150901_e.func_177774_c(item).toString().replace("minecraft:", "");
    }

    public static boolean isInWorldBounds(BlockPos pos) {
        // x and z must lie from -30000000 inclusive to 30000000 exclusive, and y from 0 to 255.
        return pos.func_177958_n() >= -30000000 && pos.func_177952_p() >= -30000000 && pos.func_177958_n() < 30000000 && pos.func_177952_p() < 30000000 && pos.func_177956_o() >= 0 && pos.func_177956_o() < 256;
    }

    public static int getPlayerFacing() {
        // Scales the angle in field_70177_z to quarter turns, adds 0.5 to round, floors and keeps
        // two bits. For example, 90 gives 1.5 and so 1; -90 gives -0.5, which floors to -1, and -1
        // & 3 = 3.
        return MathHelper.func_76128_c(WorldAccess.player.field_70177_z * 4.0 / 360.0 + 0.5) & 3;
    }

    /**
     * Returns the player's facing index advanced by one.
     *
     * @return the player's facing index advanced by one, in the range 0 to 3.
     */
    public static int getPlayerFacingRight() {
        return (WorldAccess.getPlayerFacing() + 1) % 4;
    }

    public static int leftOf(int i) {
        // Adding 3 rather than subtracting 1 keeps the result non-negative: leftOf(0) is 3, and
        // rightOf(3) wraps to 0.
        return (i + 3) % 4;
    }

    public static int rightOf(int i) {
        return (i + 1) % 4;
    }

    public static BlockPos getPlayerBlockPos() {
        BlockPos blockPos = WorldAccess.player.func_180425_c();

        return new BlockPos((int) Math.round(blockPos.func_177958_n() - 0.5), (int) Math.round(blockPos.func_177956_o() - 0.5), (int) Math.round(blockPos.func_177952_p() - 0.5));
    }

    public static void dropItem(Item item) {
        if (player != null) {
            player.func_145779_a(item, 1);
        }
    }

    public static void setWorld(World world) {
        // The provider is cached here, so getChunk and setBlockState act on the world from the
        // latest call.
        WorldAccess.world = world;
        WorldAccess.chunkProvider = WorldAccess.world.func_72863_F();
    }

    public static World getWorld() {
        return world;
    }

    public static void setPlayer(EntityPlayer player) {
        WorldAccess.player = player;
    }

    public static EntityPlayer getPlayer() {
        return player;
    }

}
