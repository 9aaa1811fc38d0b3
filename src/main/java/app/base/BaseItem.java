/*
 * Defines a block type whose constructor fixes its material to Material.field_151573_f.
 */
package app.base;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BaseItem extends Block {
	
	public BaseItem() {
		super(Material.field_151573_f);
	}
	
}
