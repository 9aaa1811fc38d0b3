// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls, with vanilla parentage.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockBanner extends BlockContainer {

    public BlockBanner(Material material) {
        super(material);
    }

    public static class BlockBannerStanding extends BlockBanner {

        public BlockBannerStanding(Material material) {
            super(material);
        }
    }

    public static class BlockBannerHanging extends BlockBanner {

        public BlockBannerHanging(Material material) {
            super(material);
        }
    }
}
