// Stand-in for Minecraft 1.12.1 (not the real class): the getters the mod calls, over adventure-nbt's compound tag.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.CompoundBinaryTag;

public class NBTTagCompound {

    private final CompoundBinaryTag tag;

    public NBTTagCompound(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tag.get(key) != null;
    }

    /** getInteger: 0 when absent or not a number */
    public int func_74762_e(String key) {
        return tag.getInt(key);
    }

    /** getLong */
    public long func_74763_f(String key) {
        return tag.getLong(key);
    }

    /** getString: "" when absent */
    public String func_74779_i(String key) {
        return tag.getString(key);
    }

    /** getByteArray: empty when absent */
    public byte[] func_74770_j(String key) {
        return tag.getByteArray(key);
    }

    /** getCompoundTag: empty when absent */
    public NBTTagCompound func_74775_l(String key) {
        return new NBTTagCompound(tag.getCompound(key));
    }

    @Override
    public String toString() {
        return tag.toString();
    }
}
