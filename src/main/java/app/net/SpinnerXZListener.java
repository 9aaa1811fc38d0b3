/*
 * Turns a click on the horizontal spin button into spinX and spinZ, loads the icon named after the
 * pair and refreshes the area preview. The vertical band is reversed, so the top band gives spinX
 * 2. Example: a click at x 50, y 10 sets spinZ 2 and spinX 2 and loads sp_xz_2_2.
 */
package app.net;

import app.text.AreaSelectButton;
import app.ui.ResourceLoader;
import app.widget.ShapedButton;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SpinnerXZListener extends MouseAdapter {
    final ShapedButton icon;
    final AreaSelectButton updater;

    SpinnerXZListener(ShapedButton button, AreaSelectButton areaButton) {
        icon = button;
        updater = areaButton;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        PlacementDialog.spinX = 2 - PlacementDialog.sectorOf(e.getY());
        PlacementDialog.spinZ = PlacementDialog.sectorOf(e.getX());
        icon.setIcon(ResourceLoader.loadIcon("sp_xz_" + PlacementDialog.spinX + '_' + PlacementDialog.spinZ));

        // Both spins are stored before this call because currentOffsets reads the static fields.
        updater.setArea(PlacementDialog.currentOffsets());
    }
}
