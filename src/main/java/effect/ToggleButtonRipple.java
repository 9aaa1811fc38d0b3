package effect;

import java.awt.Color;

import javax.swing.JToggleButton;

/**
 * Ripple for a JToggleButton, using the button's own selection state.
 */
public class ToggleButtonRipple extends RippleAnimator {

    /**
     * Creates an instance of the RippleEffect class for JToggleButton.
     * @param fps The framerate that will be used to animate.
     * @param r Rate that the component will grow
     * @param comp Component that'll receive the ripple effect.
     * @param normalColor Normal color of the component.
     * @param hoverColor Hover color of the component.
     * @param rippleColor Color of the ripple effect.
     */
    public ToggleButtonRipple(int fps, int r, final JToggleButton comp, final Color normalColor, final Color hoverColor, final Color rippleColor) {
        super(fps, r);
        // Apply first color
        color = comp.isSelected() ? rippleColor : normalColor;
        overlayColor = rippleColor;
        // Make transparent the receiving component
        comp.setOpaque(false);
        // Add a mouse listener to catch mouse events
        comp.addMouseListener(new ToggleMouseListener(this, comp, hoverColor, normalColor, rippleColor));
        // This listener updates the ripple color when the selection changes
        comp.addItemListener(new ToggleItemListener(this, comp, rippleColor, hoverColor));
    }

    /**
     * Starts the ripple animation.
     * @param comp Component that will receive this animation.
     * @param hoverColor Color to be applied after the animation ends when not selected.
     * @param rippleColor Color to be applied after the animation ends when selected.
     */
    final void startAnimation(final JToggleButton comp, final Color hoverColor, final Color rippleColor) {
        // If already running, stop the current animation and wait for it to end
        stopRunning();
        // Create a new animation thread and start it
        thread = new Thread(new ToggleRunnable(this, comp, rippleColor, hoverColor));
        stopRequested = false;
        thread.start();
    }

}
