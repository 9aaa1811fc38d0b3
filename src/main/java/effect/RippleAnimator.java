package effect;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Shared state and drawing for the ripple variants; one animation thread per instance, with fields
 * written from both the event thread and the animation thread.
 */
public class RippleAnimator implements Effect {

    protected Thread thread;
    protected Color color, overlayColor;
    protected int rippleSize, pressX, pressY, delay, step;
    protected volatile boolean stopRequested;

    /**
     * Creates an instance of the RippleAnimator class.
     * @param fps The framerate that will be used during the animation.
     * @param r Rate that the ripple effect will grow.
     */
    public RippleAnimator(int fps, int r) {
        // Integer division: 60 fps gives a 16 ms delay; fps above 1000 gives 0, and fps of 0
        // throws ArithmeticException.
        delay = 1000 / fps;
        step = r;
    }

    /**
     * Asks a running animation to stop and waits for its thread to end, so the older thread sees
     * the request before the caller clears it and starts the next one.
     */
    protected void stopRunning() {
        if (thread != null && thread.isAlive()) {
            stopRequested = true;
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the ripple effect over the specified component.
     * @param g Graphics object associated with the component.
     * @param comp Component that will be used to draw.
     */
    public void paint(Graphics g, JComponent comp) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(color);
        // Fills the whole component with the base color first, so the ripple is painted over a
        // fresh background each frame.
        g.fillRect(0, 0, comp.getWidth(), comp.getHeight());
        if (rippleSize > 0) {
            g2.setColor(overlayColor);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // The oval is centred on the press point, so rippleSize is its diameter.
            g2.fillOval(pressX - rippleSize / 2, pressY - rippleSize / 2, rippleSize, rippleSize);
        }
    }

    /**
     * Animates the ripple effect.
     * The animation size starts at zero and will increase, using the supplied
     * step value, till reach the distance requested. Then it will sleep using
     * the time from the supplied fps in order to give the desired framerate to the animation.
     * @param comp The component that will be animated.
     */
    public void animate(JComponent comp) {
        // Reset ripple
        rippleSize = 0;

        // Find the largest distance from the press point to a corner
        int radius = comp.getWidth() - pressX;
        // Takes the farther horizontal edge so the ripple reaches the far corner.
        if (pressX > radius) {
            radius = pressX;
        }
        int height = comp.getHeight() - pressY;
        if (pressY > height) {
            height = pressY;
        }
        // Twice that distance is the size the ripple grows to
        radius = distance(radius, height) * 2;

        // Ripple grows till reaching the given size
        while (rippleSize < radius) {
            // Increase value of the ripple
            rippleSize += step;
            // Tell swing to redraw Component
            repaintComponent(comp);
            // Each frame takes the paint time plus the delay, so the real rate is somewhat below
            // the requested fps.
            try {
                // Sleep the required amout to keep a stable framerate.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A newer press stops this animation; it waits for this loop to end.
            if (stopRequested) {
                break;
            }
        }
    }

    /**
     * Gets the distance between two points, (0,0) and a given point (x,y), using
     * the Pythagorean theorem: a^2 + b^2 = c^2.
     * @param x Point x.
     * @param y Point y.
     * @return Distance from point (0,0) to (x,y).
     */
    public static int distance(int x, int y) {
        // Rounds up so the circle never falls short of the corner; for (3, 4) the result is 5.
        return (int) Math.ceil(Math.sqrt(x * x + y * y));
    }

    /**
     * Ask Swing to redraw a component.
     * @param comp Component to be redrawn.
     */
    public static void repaintComponent(JComponent comp) {
        // Queues the repaint, so the painting runs on the event thread.
        comp.repaint();
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
