package de.dravonor.ism;

import app.base.StructureWandItem;
import app.selection.SelectionTool;
import app.build.WorldAccess;
import net.minecraft.util.math.BlockPos;

final class BoundingBoxTool extends StructureWandItem {

   /**
    * A swing marks the first corner with the red block and a right-click marks the second corner
    * with the green one.
    */
   @Override
   public void onSwingAt(BlockPos pos) {
      // The marker is placed only when checkInWorld accepts the position.
      if(SelectionTool.checkInWorld(pos, true)) {
         WorldAccess.setBlockAt(pos, ISMMain.RED_BLOCK);
         SelectionTool.setFirstPos(pos);
      }
   }

   @Override
   public void onRightClickAt(BlockPos pos) {
      if(SelectionTool.checkInWorld(pos, false)) {
         WorldAccess.setBlockAt(pos, ISMMain.GREEN_BLOCK);
         SelectionTool.setSecondPos(pos);
      }
   }
   
}
