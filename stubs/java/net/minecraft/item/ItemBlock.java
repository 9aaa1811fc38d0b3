// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {

    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        synchronized (BLOCK_TO_ITEM) {
            BLOCK_TO_ITEM.put(block, this);
        }
    }

    @Override
    public String func_77658_a() {
        return field_150939_a.func_149739_a();
    }
}
