// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.client.renderer;

public class RenderItem {

    private final ItemModelMesher itemModelMesher = new ItemModelMesher();

    /** getItemModelMesher */
    public ItemModelMesher func_175037_a() {
        return itemModelMesher;
    }
}
