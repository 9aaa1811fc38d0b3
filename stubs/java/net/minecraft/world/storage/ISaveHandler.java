// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler {

    /** loadWorldInfo: null when the save has no readable level.dat */
    WorldInfo func_75757_d();

    /** saveWorldInfo */
    void func_75761_a(WorldInfo info);

    /** getWorldDirectory */
    File func_75765_b();
}
