/*
 * Keeps two copies of a five-value area: the pending one that setArea gives and the saved one that
 * a click commits. The button is enabled only while the two differ. The marker shows only while
 * they differ and the editor has wireframe points. A click copies pending into saved and rebuilds
 * the wireframe, then refreshes, so the button disables and the marker hides.
 */
package app.text;

import app.widget.ShapedButton;
import layout.LayoutConstraint;
import tooltips.Balloon;

/**
 * button applying a changed area selection
 */
public class AreaSelectButton extends ShapedButton {


    private Balloon changedAreaMarker;

    private int savedAreaX, savedAreaY, savedAreaZ, savedAreaWidth, savedAreaDepth;
    private int areaX, areaY, areaZ, areaWidth, areaDepth;

    public AreaSelectButton(LayoutConstraint constraint, final app.build.SchematicSource schematic) {
        super(constraint,null);

        addActionListener(e -> {

            //commit the changed area and apply it
            savedAreaX = areaX;
            savedAreaY = areaY;
            savedAreaZ = areaZ;
            savedAreaWidth = areaWidth;
            savedAreaDepth = areaDepth;

            // The height is read from the schematic at click time, since the area holds none.
            AreaEditor.buildWireframe(savedAreaX, savedAreaY, savedAreaZ, savedAreaWidth, schematic.getHeight(), savedAreaDepth);
            refreshEnabled();
            updateMarker();
        });

        setLocalizedText("markArea");

        changedAreaMarker = new Balloon(this).setPrefixedTip("changedArea");

        updateMarker();
    }

    private void refreshEnabled() {

        //enable only if we changed the area
        setEnabled(hasAreaChanged());
    }

    private void updateMarker() {

        //show/hide changed area marker
        if(AreaEditor.getWireframePoints()!= null && hasAreaChanged()) {
            changedAreaMarker.show();

        } else {
            changedAreaMarker.hide();
        }
    }

    private boolean hasAreaChanged() {
        return areaX != savedAreaX || areaY != savedAreaY || areaZ != savedAreaZ ||
                areaWidth != savedAreaWidth || areaDepth != savedAreaDepth;
    }


    /**
     * Reads the first five entries as x, y, z, width and depth. A shorter array throws
     * ArrayIndexOutOfBoundsException part-way, after the earlier fields have already changed.
     */
    public void setArea(int[] area) {


        areaX = area[0];
        areaY = area[1];
        areaZ = area[2];
        areaWidth = area[3];
        areaDepth = area[4];

        updateMarker();
        refreshEnabled();
    }
}
