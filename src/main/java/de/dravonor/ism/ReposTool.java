/*
 * A wand item that opens the main window, then queues the entity batch finisher's switch to mode 1
 * on the Swing event thread.
 */
package de.dravonor.ism;

import app.net.EntityBatchFinisher;

import javax.swing.SwingUtilities;

import app.base.StructureWandItem;
import app.gui.MainFrame;
import net.minecraft.util.math.BlockPos;

final class ReposTool extends StructureWandItem {
   
   @Override
   public void placeAt(BlockPos pos) {
      MainFrame.open();
      SwingUtilities.invokeLater(() -> EntityBatchFinisher.clearAndSetMode(1));
   }
   
}
