/*
 * A wand item that opens the main window, then queues the terrain batch finisher's switch to mode
 * 1 on the Swing event thread.
 */
package de.dravonor.ism;

import app.net.TerrainBatchFinisher;

import javax.swing.SwingUtilities;

import app.base.StructureWandItem;
import app.gui.MainFrame;
import net.minecraft.util.math.BlockPos;

final class RemoveTool extends StructureWandItem {

   @Override
   public void placeAt(BlockPos pos) {
      MainFrame.open();
      SwingUtilities.invokeLater(() -> TerrainBatchFinisher.clearAndSetMode(1));
   }

}
