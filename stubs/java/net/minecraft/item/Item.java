// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.item;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {

    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();
    /** The item form of each block, filled by the ItemBlock constructor. */
    static final Map<Block, Item> BLOCK_TO_ITEM = new IdentityHashMap<>();

    private String unlocalizedName;

    public Item() {
    }

    /** getItemFromBlock: the block's item form, or the air item when it has none. */
    public static Item func_150898_a(Block block) {
        synchronized (BLOCK_TO_ITEM) {
            Item item = BLOCK_TO_ITEM.get(block);
            return item == null ? Items.field_190931_a : item;
        }
    }

    public Item func_77637_a(CreativeTabs tab) {
        // The tab is ignored here, while the game stores it.
        return this;
    }

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    /** onItemRightClick */
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<ItemStack>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    /** Forge: called when an entity swings this item; true cancels the swing. */
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
        return false;
    }

    @Override
    public String toString() {
        return "Item{" + getRegistryName() + "}";
    }
}
