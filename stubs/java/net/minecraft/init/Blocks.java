// Stand-in for Minecraft 1.12.1 (not the real class): the vanilla blocks the mod names.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class Blocks {

    public static final Block field_150350_a = get("air");
    public static final Block field_150348_b = get("stone");
    public static final Block field_150346_d = get("dirt");
    public static final Block field_150448_aq = get("rail");

    private static Block get(String name) {
        return Block.field_149771_c.func_82594_a(new ResourceLocation(name));
    }
}
