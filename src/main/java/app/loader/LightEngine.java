/*
 * Recomputes sky or block light around one position with two breadth-first passes over a
 * packed-int queue. A darkening pass first zeroes cells lit by the old value, then a brightening
 * pass recomputes queued cells from their neighbours and spreads outward. The world, its profiler
 * and its provider are static fields shared by every worker thread, so setWorld must run first.
 * Light is read and written directly in chunk section storage.
 */
package app.loader;

import app.build.WorldAccess;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.profiler.Profiler;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.storage.ExtendedBlockStorage;

public final class LightEngine {

  private static World world;
  private static Profiler profiler;
  private static WorldProvider worldProvider;

  private LightEngine() {}

  /**
   * Caches the world together with its field_72984_F profiler and field_73011_w provider. A later
   * call switches every thread at once, so it belongs before any light task starts.
   */
  public static void setWorld(World newWorld) {
    world = newWorld;
    profiler = world.field_72984_F;
    worldProvider = world.field_73011_w;
  }

  // Queue entries pack the x, y and z offsets (6 bits each, biased by 32) and a light level from bit 18
  public static void propagateLight(EnumSkyBlock type, BlockPos lightPos) {
    // Each call gets its own 32768-entry queue, so concurrent callers share no queue state. Once
    // the queue is full, further cells are not queued.
    int[] toCheck = new int[32768];
    // If func_175648_a rejects the seed with radius 17, no light is read or written.
    if (world.func_175648_a(lightPos, 17, false)) {
      int checkedPos = 0;
      int toCheckCount = 0;
      profiler.func_76320_a("getBrightness");
      int prevBrightness = getLight(type, lightPos);
      int newBrightness = computeLight(lightPos, type);
      final int seedX = lightPos.func_177958_n();
      final int seedY = lightPos.func_177956_o();
      final int seedZ = lightPos.func_177952_p();
      int idx;
      // The stored and freshly computed values decide the work. Higher runs only the brightening
      // pass, lower runs darkening first, and equal leaves the queue empty so nothing changes.
      if (newBrightness > prevBrightness) {
        // The seed packs as offset 32 on each axis: 32 + 32*64 + 32*4096 = 133152. The brightening
        // pass ignores level bits.
        idx = 32 + (32 << 6) + (32 << 12);
        toCheck[toCheckCount++] = idx;
      } else if (newBrightness < prevBrightness) {
        // A previous brightness of 12 adds 12 << 18 = 3145728, giving 3278880.
        idx = 32 + (32 << 6) + (32 << 12) + (prevBrightness << 18);
        toCheck[toCheckCount++] = idx;
        BlockPos.PooledMutableBlockPos neighbourPos;
        int x;
        int y;
        int z;
        int prevVal;
        EnumFacing[] facingsArr;
        int facings;
        int facingIndex;
        int opacity;
        IBlockState iblockstate;
        while (checkedPos < toCheckCount) {
          idx = toCheck[checkedPos++];
          x = (idx & 63) - 32 + seedX;
          y = (idx >> 6 & 63) - 32 + seedY;
          z = (idx >> 12 & 63) - 32 + seedZ;
          prevVal = idx >> 18 & 15;
          BlockPos toCheckPos = new BlockPos(x, y, z);
          setLight(type, toCheckPos, 0);
          if (prevVal > 0) {
            neighbourPos = BlockPos.PooledMutableBlockPos.func_185346_s();
            facingsArr = EnumFacing.values();
            facings = facingsArr.length;

            for (facingIndex = 0; facingIndex < facings; ++facingIndex) {
              EnumFacing enumFacing = facingsArr[facingIndex];
              int x1Facing = x + enumFacing.func_82601_c();
              int y1Facing = y + enumFacing.func_96559_d();
              int z1Facing = z + enumFacing.func_82599_e();
              neighbourPos.func_181079_c(x1Facing, y1Facing, z1Facing);
              iblockstate = WorldAccess.getBlockState(x1Facing, y1Facing, z1Facing);
              opacity = Math.max(1, iblockstate.func_177230_c().getLightOpacity(
                  iblockstate, world, neighbourPos));
              // A neighbour reading exactly this cell's old level minus its opacity counts as lit
              // from here and is queued with that level. Opacity is forced to at least 1 so each
              // step lowers the level; for example, level 12 queues a neighbour holding 11.
              if (getLight(type, neighbourPos) == prevVal - opacity && toCheckCount < toCheck.length) {
                idx = x1Facing - seedX + 32 + ((y1Facing - seedY + 32) << 6)
                    + ((z1Facing - seedZ + 32) << 12) + ((prevVal - opacity) << 18);
                toCheck[toCheckCount++] = idx;
              }
            }
            neighbourPos.func_185344_t();
          }
        }
        // Rewinding makes the brightening loop revisit every darkened cell from the seed onward,
        // relighting each from the neighbours that kept their light.
        checkedPos = 0;
      }
      profiler.func_76319_b();
      profiler.func_76320_a("checkedPosition < toCheckCount");
      while (checkedPos < toCheckCount) {
        idx = toCheck[checkedPos++];
        int x = (idx & 63) - 32 + seedX;
        int y = (idx >> 6 & 63) - 32 + seedY;
        int z = (idx >> 12 & 63) - 32 + seedZ;
        BlockPos toCheckPos = new BlockPos(x, y > 255 ? 255 : y, z);
        int prevVal = getLight(type, toCheckPos);
        int i = computeLight(toCheckPos, type);
        if (i != prevVal) {
          setLight(type, toCheckPos, i);
          int dx = Math.abs(x - seedX);
          int dy = Math.abs(y - seedY);
          int dz = Math.abs(z - seedZ);
          // True while there is room for six more entries, so one cell's
          // neighbours can always be queued.
          boolean hasRoom = toCheckCount < toCheck.length - 6;
          // Spreading stops beyond Manhattan distance 16 from the seed, which keeps packed offsets
          // inside 6 bits. For example, offset 16 plus one step packs as 17 + 32 = 49.
          if (dx + dy + dz < 17 && hasRoom) {
            if (getLight(type, toCheckPos.func_177976_e()) < i) {
              // Each entry below shifts one axis offset to 31 or 33, matching the neighbour tested
              // just above it. It is queued only when that neighbour is darker than the new value.
              toCheck[toCheckCount++] =
                  x - seedX + 31 + ((y - seedY + 32) << 6) + ((z - seedZ + 32) << 12);
            }
            if (getLight(type, toCheckPos.func_177974_f()) < i) {
              toCheck[toCheckCount++] =
                  x - seedX + 33 + ((y - seedY + 32) << 6) + ((z - seedZ + 32) << 12);
            }
            if (getLight(type, toCheckPos.func_177977_b()) < i) {
              toCheck[toCheckCount++] =
                  x - seedX + 32 + ((y - seedY + 31) << 6) + ((z - seedZ + 32) << 12);
            }
            if (getLight(type, toCheckPos.func_177984_a()) < i) {
              toCheck[toCheckCount++] =
                  x - seedX + 32 + ((y - seedY + 33) << 6) + ((z - seedZ + 32) << 12);
            }
            if (getLight(type, toCheckPos.func_177978_c()) < i) {
              toCheck[toCheckCount++] =
                  x - seedX + 32 + ((y - seedY + 32) << 6) + ((z - seedZ + 31) << 12);
            }
            if (getLight(type, toCheckPos.func_177968_d()) < i) {
              toCheck[toCheckCount++] =
                  x - seedX + 32 + ((y - seedY + 32) << 6) + ((z - seedZ + 33) << 12);
            }
          }
        }
      }

      profiler.func_76319_b();
    }
  }

  private static boolean isSkyExposed(BlockPos pos) {
    int x = pos.func_177958_n() & 15;
    int y = pos.func_177956_o();
    int z = pos.func_177952_p() & 15;
    Chunk chunk = WorldAccess.getChunk(pos.func_177958_n(), pos.func_177952_p());
    // The per-column array is indexed z << 4 | x with chunk-local coordinates; for example, x 3
    // and z 5 give 83. A y at or above that entry counts as exposed.
    return y >= chunk.func_177445_q()[z << 4 | x];
  }

  /**
   * Exposed sky cells get 15. Otherwise the result is the block's own light (0 for sky) or the
   * best neighbour minus this block's opacity, whichever is higher.
   */
  private static int computeLight(BlockPos pos, EnumSkyBlock enumSkyBlock) {
    if (enumSkyBlock == EnumSkyBlock.SKY && isSkyExposed(pos)) return 15;
    else {
      IBlockState iblockstate = WorldAccess.getBlockState(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
      Block block = iblockstate.func_177230_c();
      int lightValue = block.getLightValue(iblockstate, world, pos);
      int i = enumSkyBlock == EnumSkyBlock.SKY ? 0 : lightValue;
      int j = block.getLightOpacity(iblockstate, world, pos);
      // Opacity below 1 becomes 1, and so does full opacity on a light emitter, so emitters are
      // not forced to 0 by the next check.
      if (j < 1 || j >= 15 && lightValue > 0) j = 1;

      if (j >= 15) return 0;
      else if (i >= 14) return i;
      else {
        BlockPos.PooledMutableBlockPos neighbourPos =
            BlockPos.PooledMutableBlockPos.func_185346_s();
        EnumFacing[] facingsArr = EnumFacing.values();
        int facings = facingsArr.length;

        for (int facingIndex = 0; facingIndex < facings; ++facingIndex) {
          EnumFacing enumFacing = facingsArr[facingIndex];
          neighbourPos.func_189533_g(pos).func_189536_c(enumFacing);
          // Example: own value 0, opacity 1 and neighbours at 10 and 7 give 9 and 6, so 9 wins.
          int k = getLight(enumSkyBlock, neighbourPos) - j;
          if (k > i) i = k;
          // Reaching 14 ends the scan and returns without reading the remaining faces.
          if (i >= 14) return i;
        }
        neighbourPos.func_185344_t();
        return i;
      }
    }
  }

  /**
   * Positions below y 0 read the cell at y 0 of the same column.
   */
  private static int getLight(EnumSkyBlock type, BlockPos pos) {
    if (pos.func_177956_o() >= 0)
      return getStoredLight(WorldAccess.getChunk(pos.func_177958_n(), pos.func_177952_p()), type, pos);
    else
      return getStoredLight(
          WorldAccess.getChunk(pos.func_177958_n(), pos.func_177952_p()),
          type,
          new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p()));
  }

  private static int getStoredLight(Chunk chunk, EnumSkyBlock type, BlockPos pos) {
    int i = pos.func_177958_n() & 15;
    int j = pos.func_177956_o();
    int k = pos.func_177952_p() & 15;
    // The section index y >> 4 is capped at 15, and local y is j & 15. So y 300 maps to section
    // 15, local y 12.
    int blockIDX = j >> 4;
    if (blockIDX > 15) blockIDX = 15;
    ExtendedBlockStorage extendedblockstorage = chunk.func_76587_i()[blockIDX];
    // The Chunk.field_186036_a section holds no light: the read gives type.field_77198_c when
    // chunk.func_177444_d(pos) is true, else 0. Otherwise sky reads 0 while the provider's
    // func_177495_o is true, and types other than sky and block give field_77198_c.
    if (extendedblockstorage == Chunk.field_186036_a) {
      if (chunk.func_177444_d(pos)) return type.field_77198_c;
      else return 0;
    } else
      return type == EnumSkyBlock.SKY
          ? (worldProvider.func_177495_o()
              ? 0
              : extendedblockstorage.func_76670_c(i, j & 15, k))
          : (type == EnumSkyBlock.BLOCK
              ? extendedblockstorage.func_76674_d(i, j & 15, k)
              : type.field_77198_c);
  }

  private static void setLight(EnumSkyBlock type, BlockPos pos, int lightValue) {
    setStoredLight(
        WorldAccess.getChunk(pos.func_177958_n(), pos.func_177952_p()), type, pos, lightValue);
    // world.func_175679_n runs on the position after every stored write.
    world.func_175679_n(pos);
  }

  private static void setStoredLight(
      Chunk chunk, EnumSkyBlock type, BlockPos pos, int lightValue) {
    int i = pos.func_177958_n() & 15;
    int j = pos.func_177956_o();
    int k = pos.func_177952_p() & 15;
    int blockIDX = j >> 4;
    if (blockIDX > 15) blockIDX = 15;
    ExtendedBlockStorage extendedblockstorage = chunk.func_76587_i()[blockIDX];
    // A missing section is first created at base y (j >> 4) << 4 (for example, y 70 gives 64),
    // stored in the chunk, and followed by func_76603_b.
    if (extendedblockstorage == Chunk.field_186036_a) {
      extendedblockstorage = new ExtendedBlockStorage(j >> 4 << 4, !worldProvider.func_177495_o());
      chunk.func_76587_i()[blockIDX] = extendedblockstorage;
      chunk.func_76603_b();
    }
    chunk.func_76630_e();

    // Sky writes are dropped while the provider's func_177495_o is true, matching the read side.
    // Types other than sky and block are not stored.
    if (type == EnumSkyBlock.SKY) {
      if (!worldProvider.func_177495_o())
        extendedblockstorage.func_76657_c(i, j & 15, k, lightValue);
    } else if (type == EnumSkyBlock.BLOCK)
      extendedblockstorage.func_76677_d(i, j & 15, k, lightValue);
  }
}
