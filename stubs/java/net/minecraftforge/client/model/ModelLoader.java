// Stand-in for Forge 1.12.1 (not the real class): only what the mod calls.
package net.minecraftforge.client.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ModelLoader {

    private static final Map<Item, List<ResourceLocation>> VARIANTS = new HashMap<>();

    /** The model variants an item may show; nothing is drawn here. */
    public static synchronized void registerItemVariants(Item item, ResourceLocation... names) {
        VARIANTS.computeIfAbsent(item, k -> new ArrayList<>()).addAll(Arrays.asList(names));
    }

    public static synchronized List<ResourceLocation> getItemVariants(Item item) {
        return VARIANTS.getOrDefault(item, new ArrayList<>());
    }
}
