// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ItemModelMesher {

    /** register: which model an (item, meta) shows; nothing is drawn here */
    public void func_178086_a(Item item, int meta, ModelResourceLocation location) {
    }
}
