// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {

    public EntityLivingBase(World world) {
        super(world);
    }

    /** getHeldItem */
    public ItemStack func_184586_b(EnumHand hand) {
        // Always empty, unlike the game.
        return ItemStack.field_190927_a;
    }
}
