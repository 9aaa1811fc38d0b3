/*
 * A creative-inventory tab whose overridden stack method builds a new explorer-item stack on each
 * call.
 */
package de.dravonor.ism;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

final class ISMCreativeTab extends CreativeTabs {
   
   ISMCreativeTab(String label) {
      super(label);
   }
   
   @Override
   public ItemStack func_78016_d() {
      return new ItemStack(ISMMain.EXPLORER_ITEM);
   }
   
}
