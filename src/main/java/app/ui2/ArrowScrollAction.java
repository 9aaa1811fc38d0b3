package app.ui2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoundedRangeModel;

/**
 * Key action that moves one scroll model of its owner pane.
 */
class ArrowScrollAction extends AbstractAction {

    // Fields =================================================================

    final BoundedRangeModel[] models;
    /**
     * Index from 0 to 3; its parity picks vertical (even) or horizontal (odd).
     */
    final int direction;
    final ScrollerPanel owner;

    // Constructor ============================================================

    ArrowScrollAction(ScrollerPanel o, BoundedRangeModel[] m, int d) {

        owner = o;
        models = m;
        direction = d;
    }

    // Logic ==================================================================

    @Override
    public void actionPerformed(ActionEvent e) {
        // Moves 40 from the current position: up and left (0, 1) back, down and right (2, 3) on.
        int incrementUnit = 40;

        // Even indices use the vertical model, odd ones the horizontal model
        models[direction % 2].setValue(models[direction % 2].getValue() + (direction < 2 ? -incrementUnit : incrementUnit));
    }
}
