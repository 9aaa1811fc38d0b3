// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

/**
 * Integer block coordinates on top of Vec3i: the offset methods return new positions, while the
 * mutable subclasses overwrite x, y and z in place and return themselves. A position packs into a
 * long as 26 bits of x, 12 of y and 26 of z, and the shifts in fromLong restore the signs.
 */
public class BlockPos extends Vec3i {

    private static final int X_BITS = 26;
    private static final int Z_BITS = 26;
    private static final int Y_BITS = 12;
    private static final int Y_SHIFT = Z_BITS;
    private static final int X_SHIFT = Y_SHIFT + Y_BITS;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
    }

    public BlockPos(Vec3i source) {
        this(source.func_177958_n(), source.func_177956_o(), source.func_177952_p());
    }

    /** add */
    public BlockPos func_177982_a(int dx, int dy, int dz) {
        return new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
    }

    /** offset */
    public BlockPos func_177972_a(EnumFacing facing) {
        return func_177982_a(facing.func_82601_c(), facing.func_96559_d(), facing.func_82599_e());
    }

    /** up */
    public BlockPos func_177984_a() {
        return func_177982_a(0, 1, 0);
    }

    /** down */
    public BlockPos func_177977_b() {
        return func_177982_a(0, -1, 0);
    }

    /** north */
    public BlockPos func_177978_c() {
        return func_177982_a(0, 0, -1);
    }

    /** south */
    public BlockPos func_177968_d() {
        return func_177982_a(0, 0, 1);
    }

    /** west */
    public BlockPos func_177976_e() {
        return func_177982_a(-1, 0, 0);
    }

    /** east */
    public BlockPos func_177974_f() {
        return func_177982_a(1, 0, 0);
    }

    /** toLong */
    public long func_177986_g() {
        return ((long) func_177958_n() & (1L << X_BITS) - 1) << X_SHIFT | ((long) func_177956_o() & (1L << Y_BITS) - 1) << Y_SHIFT
                | ((long) func_177952_p() & (1L << Z_BITS) - 1);
    }

    /** fromLong */
    public static BlockPos func_177969_a(long serialized) {
        int x = (int) (serialized << 64 - X_SHIFT - X_BITS >> 64 - X_BITS);
        int y = (int) (serialized << 64 - Y_SHIFT - Y_BITS >> 64 - Y_BITS);
        int z = (int) (serialized << 64 - Z_BITS >> 64 - Z_BITS);
        return new BlockPos(x, y, z);
    }

    public static class MutableBlockPos extends BlockPos {

        public MutableBlockPos() {
            super(0, 0, 0);
        }

        /** setPos */
        public MutableBlockPos func_181079_c(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        /** setPos */
        public MutableBlockPos func_189533_g(Vec3i v) {
            return func_181079_c(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
        }

        /** move */
        public MutableBlockPos func_189536_c(EnumFacing facing) {
            return func_181079_c(x + facing.func_82601_c(), y + facing.func_96559_d(), z + facing.func_82599_e());
        }
    }

    /** A mutable position; retain and release keep the game's calling form, each retain gives a fresh one here. */
    public static final class PooledMutableBlockPos extends MutableBlockPos {

        /** retain */
        public static PooledMutableBlockPos func_185346_s() {
            return new PooledMutableBlockPos();
        }

        /** release */
        public void func_185344_t() {
        }

        @Override
        public PooledMutableBlockPos func_181079_c(int x, int y, int z) {
            super.func_181079_c(x, y, z);
            return this;
        }

        @Override
        public PooledMutableBlockPos func_189533_g(Vec3i v) {
            super.func_189533_g(v);
            return this;
        }

        @Override
        public PooledMutableBlockPos func_189536_c(EnumFacing facing) {
            super.func_189536_c(facing);
            return this;
        }
    }
}
