// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.profiler;

public class Profiler {

    /** startSection: profiling is off, as in a game without the debug screen */
    public void func_76320_a(String name) {
    }

    /** endSection */
    public void func_76319_b() {
    }
}
