package effect;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * Ripple for a component with a selected state kept in this class, not in the component.
 */
public class SwitchRipple extends RippleAnimator {

    private Color normalColor, selectedColor;
    /**
     * Package-private so the listener and runnable read it directly.
     */
    boolean selected;

    /**
     * Creates an instance of the SwitchRipple class.
     *
     * @param fps The framerate that will be used to animate.
     * @param r Rate that the component will grow
     * @param comp Component that'll receive the ripple effect.
     * @param color1 Normal color of the component.
     * @param color2 Action color of the component.
     * @param c Color used while selected.
     */
    public SwitchRipple(int fps, int r, final JComponent comp, final Color color1, final Color color2, final Color c) {
        super(fps, r);
        // Apply first color
        normalColor = color2;
        selectedColor = c;
        // selected is always false here, so the start color is always color1.
        color = selected ? selectedColor : color1;
        overlayColor = selectedColor;
        // Make transparent the receiving component
        comp.setOpaque(false);
        // Add a mouse listener to catch mouse events
        comp.addMouseListener(new SwitchMouseListener(this, color2, comp, color1, c));
    }

    /**
     * Starts the ripple animation.
     *
     * @param comp Component that will receive this animation.
     * @param color1 Color to be applied after the animation ends when not selected.
     * @param c Color to be applied after the animation ends when selected.
     */
    final void startAnimation(final JComponent comp, final Color color1, final Color c) {
        // If already running, stop the current animation and wait for it to end
        stopRunning();
        // Create a new animation thread and start it
        thread = new Thread(new SwitchRunnable(this, comp, c, color1));
        stopRequested = false;
        thread.start();
    }

    /**
     * Only the overlay color changes; the base color is updated on the next animation end.
     */
    public void setSelected(boolean selected) {
        if (selected != this.selected) {
            this.selected = selected;
            if (this.selected) {
                overlayColor = selectedColor;
            } else {
                overlayColor = normalColor;
            }
        }
    }

    public boolean isSelected() {
        return this.selected;
    }

}
