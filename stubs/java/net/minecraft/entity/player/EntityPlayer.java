// Stand-in for Minecraft 1.12.1 (not the real class): a player whose messages are printed.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {

    public InventoryPlayer field_71071_by = new InventoryPlayer();

    public EntityPlayer(World world) {
        super(world);
    }

    /** sendStatusMessage: the action bar when actionBar is true, else the chat; both go to standard output */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        System.out.println((actionBar ? "[status] " : "[chat] ") + TextFormatting.func_110646_a(message.func_150260_c()));
    }

    /** isCreative */
    public boolean func_184812_l_() {
        // Reads the world's default game mode, while the game asks the player's own mode.
        return field_70170_p.func_72912_H().func_76077_q() == GameType.CREATIVE;
    }

    @Override
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.func_70301_a(40);
    }

    /** dropItem: the dropped stack lands at the player's feet and is picked up at once */
    @Override
    public EntityItem func_145779_a(Item item, int size) {
        EntityItem drop = super.func_145779_a(item, size);
        field_71071_by.func_70441_a(drop.func_92059_d());
        System.out.println("[pickup] " + drop.func_92059_d());
        return drop;
    }
}
