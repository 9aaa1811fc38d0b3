package effect;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * Runs one animation on a background thread, then resets the ripple state.
 */
class RippleRunnable implements Runnable {

    final JComponent component;
    final RippleEffect owner;
    final Color color;

    RippleRunnable(RippleEffect owner, JComponent component, Color color) {
        this.owner = owner;
        this.component = component;
        this.color = color;
    }

    @Override
    public void run() {
        // Start the animation
        owner.animate(component);
        // A stopped animation leaves the ripple to the one started after it.
        if (owner.stopRequested) {
            return;
        }
        // Clear the animaation and set the action color
        owner.rippleSize = 0;
        // With rippleSize back at 0, paint no longer draws the overlay, so the null color is never
        // used.
        owner.overlayColor = null;
        owner.color = color;
        owner.repaintComponent(component);
    }

}
