/*
 * A wand item that sets the placement origin, opens the main window and queues placement mode 1; a
 * swing places one block higher.
 */
package de.dravonor.ism;

import javax.swing.SwingUtilities;

import app.base.StructureWandItem;
import app.gui.MainFrame;
import app.net.PlacementDialog;
import app.text.AreaEditor;
import net.minecraft.util.math.BlockPos;

final class PlaceTool extends StructureWandItem {
   
   @Override
   public void onSwingAt(BlockPos pos) {
      // Only the second coordinate rises by one, so a swing at (10, 64, 5) uses (10, 65, 5).
      placeAt(new BlockPos(pos.func_177958_n(), pos.func_177956_o() + 1, pos.func_177952_p()));
   }

   @Override
   public void placeAt(BlockPos pos) {
      PlacementDialog.setOrigin(pos);
      MainFrame.open();
      // Queued on the Swing event thread, so it runs after the origin is set and the open call has
      // returned.
      SwingUtilities.invokeLater(() -> PlacementDialog.openMode(1));
      AreaEditor.clearWireframe();
   }
   
}
