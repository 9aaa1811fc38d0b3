// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.world.storage;

import java.io.File;

/** The saves folder. */
public class SaveFormatOld implements ISaveFormat {

    protected final File field_75808_a;

    public SaveFormatOld(File savesDirectory) {
        this.field_75808_a = savesDirectory;
    }

    @Override
    public ISaveHandler func_75804_a(String saveName, boolean storePlayerdata) {
        // Unlike the game, storePlayerdata is ignored.
        return new SaveHandler(field_75808_a, saveName);
    }

    @Override
    public boolean func_90033_f(String saveName) {
        return new File(field_75808_a, saveName).isDirectory();
    }
}
