/*
 * Item whose swing and right-click both end in placeAt at the player's current block position. A
 * right-click acts only when worldIn.field_72995_K is false, and it always returns PASS with the
 * stack from the used hand. Swings pass through a ClickAction, so only alternate swings reach the
 * placement path.
 */
package app.base;

import app.build.WorldAccess;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class StructureWandItem extends Item {

	/**
	 * Swings go through ClickAction, so only every second swing calls onSwingAt at the player's
	 * position.
	 */
	private ClickAction swingGuard = new ClickAction(() -> {onSwingAt(WorldAccess.getPlayer().func_180425_c());});
	
	public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
		// The target comes from the player held by WorldAccess, not from the entityLiving
		// argument.
		swingGuard.trigger();
		// Returns false so the swing is not cancelled.
		return false;
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		if (!worldIn.field_72995_K) {
			onRightClickAt(playerIn.func_180425_c());
		}
		return new ActionResult<ItemStack>(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
	}
	
	public void onSwingAt(BlockPos target) {
		placeAt(target);
	}
	
	public void onRightClickAt(BlockPos target) {
		placeAt(target);
	}
	
	public void placeAt(BlockPos target) {
		
	}
	
}
