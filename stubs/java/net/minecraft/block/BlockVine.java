// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls, with vanilla parentage.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockVine extends Block {

    public BlockVine(Material material) {
        super(material);
    }
}
