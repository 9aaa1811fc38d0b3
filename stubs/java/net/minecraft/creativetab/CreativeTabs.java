// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.creativetab;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {

    public static final CreativeTabs field_78030_b = new CreativeTabs("buildingBlocks") {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(Item.func_150898_a(Block.func_149729_e(45))); // brick_block
        }
    };

    /**
     * The label is dropped here. The game stores it and lists the tab.
     */
    public CreativeTabs(String label) {
    }

    /** getTabIconItem */
    public abstract ItemStack func_78016_d();
}
