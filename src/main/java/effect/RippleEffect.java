package effect;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * Ripple for plain buttons: hover color on enter, normal color on exit, and a ripple on press.
 */
public class RippleEffect extends RippleAnimator {

    /**
     * Creates an instance of the RippleEffect class.
     * @param fps The framerate that will be used to animate.
     * @param r Rate that the component will grow
     * @param comp Component that'll receive the ripple effect.
     * @param color1 Normal color of the component.
     * @param color2 Action color of the component.
     */
    public RippleEffect(int fps, int r, final JComponent comp, final Color color1, final Color color2) {
        // Sets the frame delay and growth step before any listener can start an animation.
        super(fps, r);
        // Apply first color
        color = color1;
        // Make transparent the receiving component
        comp.setOpaque(false);
        // Add a mouse listener to catch mouse events
        comp.addMouseListener(new RippleMouseListener(this, color2, comp, color1));
    }

    /**
     * Starts the ripple animation.
     * @param comp Component that will receive this animation.
     * @param color1 Color to be applied after the animation ends.
     */
    void startAnimation(final JComponent comp, final Color color1) {
        // If already running, stop the current animation and wait for it to end
        stopRunning();
        // Create a new animation thread and start it
        thread = new Thread(new RippleRunnable(this, comp, color1));
        // Cleared before start so the new thread does not begin already stopped.
        stopRequested = false;
        thread.start();
    }

}
