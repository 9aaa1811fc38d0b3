/*
 * Handles clicks on the rotation-point plan image. The click's X and Y become sectors stored in
 * EntityBatchFinisher.rotCol and rotRow, and the plan icon and preview area are then refreshed
 * from those values.
 */
package app.net;

import app.text.AreaSelectButton;
import app.ui.ResourceLoader;
import app.widget.ShapedButton;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AxisClickListener extends MouseAdapter {
	AxisClickListener(ShapedButton rotButton, AreaSelectButton sel) {
		super();
		this.rotButton = rotButton;
		this.sel = sel;
	}

	final ShapedButton rotButton;

	final AreaSelectButton sel;

	@Override
	public void mouseClicked(MouseEvent e) {
		// Two minus the sector flips the vertical direction, so a click in sector 0 at the top
		// gives row 2.
		EntityBatchFinisher.rotRow = 2 - PlacementDialog.sectorOf(e.getY());
		EntityBatchFinisher.rotCol = PlacementDialog.sectorOf(e.getX());
		this.rotButton.setIcon(ResourceLoader.loadIcon("sp_xz_" + EntityBatchFinisher.rotRow + '_' + EntityBatchFinisher.rotCol));
		this.sel.setArea(EntityBatchFinisher.computePlacement());
	}
}
