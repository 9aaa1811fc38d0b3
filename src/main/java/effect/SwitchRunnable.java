package effect;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * Animation thread for SwitchRipple; picks the end color from selection once animate returns.
 */
class SwitchRunnable implements Runnable {

    final JComponent component;
    final SwitchRipple owner;
    final Color color;
    final Color colorAlt;

    SwitchRunnable(SwitchRipple owner, JComponent component, Color color, Color colorAlt) {
        this.owner = owner;
        this.component = component;
        this.color = color;
        this.colorAlt = colorAlt;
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
        owner.overlayColor = null;
        // Reads selected after the animation, so a change made during it still takes effect.
        if (owner.selected) {
            owner.color = color;
        } else {
            owner.color = colorAlt;
        }
        owner.repaintComponent(component);
    }

}
