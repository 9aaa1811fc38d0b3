// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.util.math;

public class MathHelper {

    /** floor */
    public static int func_76128_c(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }
}
