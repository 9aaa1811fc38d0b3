// Stand-in for Forge 1.12.1 (not the real class): only what the mod calls.
package net.minecraftforge.client.model;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ModelLoader {

    /** The model variants an item may show; nothing is drawn here. */
    public static void registerItemVariants(Item item, ResourceLocation... names) {
    }
}
