/*
 * Sets spinY from the vertical band of a click on the vertical spin button, with the top band
 * giving 2 and the bottom band 0; the horizontal position is ignored. It then shows the matching
 * sp_y_ icon and refreshes the area preview. Example: y 30 gives spinY 1.
 */
package app.net;

import app.text.AreaSelectButton;
import app.ui.ResourceLoader;
import app.widget.ShapedButton;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SpinnerYListener extends MouseAdapter {
    final ShapedButton icon;
    final AreaSelectButton updater;

    SpinnerYListener(ShapedButton button, AreaSelectButton areaButton) {
        icon = button;
        updater = areaButton;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        PlacementDialog.spinY = 2 - PlacementDialog.sectorOf(e.getY());
        icon.setIcon(ResourceLoader.loadIcon("sp_y_" + PlacementDialog.spinY));

        updater.setArea(PlacementDialog.currentOffsets());
    }
}
