// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.world.storage;

public interface ISaveFormat {

    /** getSaveLoader */
    ISaveHandler func_75804_a(String saveName, boolean storePlayerdata);

    /** canLoadWorld */
    boolean func_90033_f(String saveName);
}
