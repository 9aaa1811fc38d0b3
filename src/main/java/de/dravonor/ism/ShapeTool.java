/*
 * A wand item that stores the clicked position as the shape panel's target, opens the main window,
 * and queues the panel's switch to mode 1 on the Swing event thread.
 */
package de.dravonor.ism;

import javax.swing.SwingUtilities;

import app.base.StructureWandItem;
import app.gui.MainFrame;
import app.net.ShapePlacerPanel;
import net.minecraft.util.math.BlockPos;

final class ShapeTool extends StructureWandItem {
   
   @Override
   public void placeAt(BlockPos pos) {
      ShapePlacerPanel.setTarget(pos);
      MainFrame.open();
      SwingUtilities.invokeLater(() -> ShapePlacerPanel.setMode(1));
   }
   
}
