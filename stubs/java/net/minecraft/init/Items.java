// Stand-in for Minecraft 1.12.1 (not the real class): the air item that empty stacks hold.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;

public class Items {

    public static final Item field_190931_a = register(); // AIR

    private static Item register() {
        Item air = new ItemBlock(Blocks.field_150350_a).setRegistryName(new ResourceLocation("air"));
        Item.field_150901_e.func_177776_a(0, air.getRegistryName(), air);
        return air;
    }
}
