/*
 * A wand item whose placement action only opens the main explorer window.
 */
package de.dravonor.ism;

import app.base.StructureWandItem;
import app.gui.MainFrame;
import net.minecraft.util.math.BlockPos;

final class ExplorerTool extends StructureWandItem {

   @Override
   public void placeAt(BlockPos pos) {
      MainFrame.open();
   }
   
}
