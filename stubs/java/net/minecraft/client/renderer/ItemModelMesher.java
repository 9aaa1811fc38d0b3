// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

/** Which model each (item, meta) shows; nothing is drawn here. */
public class ItemModelMesher {

    private final Map<Item, Map<Integer, ModelResourceLocation>> locations = new HashMap<>();

    /** register */
    public void func_178086_a(Item item, int meta, ModelResourceLocation location) {
        locations.computeIfAbsent(item, k -> new HashMap<>()).put(meta, location);
    }

    /** The model registered for an item and meta, or null. */
    public ModelResourceLocation getLocation(Item item, int meta) {
        Map<Integer, ModelResourceLocation> map = locations.get(item);
        return map == null ? null : map.get(meta);
    }
}
