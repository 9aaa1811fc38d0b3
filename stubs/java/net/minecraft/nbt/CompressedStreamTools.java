// Stand-in for Minecraft 1.12.1 (not the real class): reads NBT through adventure-nbt.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.kyori.adventure.nbt.BinaryTagIO;

public class CompressedStreamTools {

    /** read: an uncompressed root compound */
    public static NBTTagCompound func_74794_a(DataInputStream input) throws IOException {
        return new NBTTagCompound(BinaryTagIO.unlimitedReader().read((java.io.DataInput) input));
    }

    /** readCompressed: a gzipped root compound; the stream is closed */
    public static NBTTagCompound func_74796_a(InputStream input) throws IOException {
        try (InputStream in = input) {
            return new NBTTagCompound(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP));
        }
    }
}
