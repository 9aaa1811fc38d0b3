// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.minecraft.nbt.CompressedStreamTools;

/** One save folder: its level.dat (written gzipped, as the game does). */
public class SaveHandler implements ISaveHandler {

    private final File worldDirectory;

    public SaveHandler(File savesDirectory, String directoryName) {
        this.worldDirectory = new File(savesDirectory, directoryName);
        // Unlike Minecraft, whose save handler also writes a session.lock file here, only the
        // folder is made.
        this.worldDirectory.mkdirs();
    }

    @Override
    public WorldInfo func_75757_d() {
        for (String name : new String[]{"level.dat", "level.dat_old"}) {
            File file = new File(worldDirectory, name);
            if (file.exists()) {
                try {
                    return new WorldInfo(CompressedStreamTools.func_74796_a(new FileInputStream(file)).func_74775_l("Data"));
                } catch (IOException e) {
                    System.err.println("Exception reading " + file + ": " + e);
                }
            }
        }
        return null;
    }

    @Override
    public void func_75761_a(WorldInfo info) {
        CompoundBinaryTag root = CompoundBinaryTag.builder().put("Data", info.toTag())
                .put("FML", CompoundBinaryTag.empty()).build();
        try {
            // level.dat is overwritten in place, unlike Minecraft, which writes level.dat_new and
            // keeps the previous file as level.dat_old.
            BinaryTagIO.writer().write(root, new File(worldDirectory, "level.dat").toPath(), BinaryTagIO.Compression.GZIP);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write level.dat in " + worldDirectory, e);
        }
    }

    @Override
    public File func_75765_b() {
        return worldDirectory;
    }
}
