package effect;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Mouse handler that drives a RippleEffect's colors and starts its animation.
 */
class RippleMouseListener extends MouseAdapter {

    final JComponent component;
    final RippleEffect owner;
    final Color normalColor;
    final Color hoverColor;

    RippleMouseListener(RippleEffect owner, Color hoverColor, JComponent component, Color normalColor) {
        super();
        this.owner = owner;
        this.hoverColor = hoverColor;
        this.component = component;
        this.normalColor = normalColor;
    }

    // If the mouse enter on the component, set color to hover color.
    @Override
    public void mouseEntered(MouseEvent e) {
        // Only sets the base color; the ripple overlay is left as it is.
        owner.color = hoverColor;
        owner.repaintComponent(component);
    }

    // When the mouse exit, set the normal color.
    @Override
    public void mouseExited(MouseEvent e) {
        owner.color = normalColor;
        owner.repaintComponent(component);
    }

    // When the component is clicked, start an animation to grow the ripple effect.
    @Override
    public void mousePressed(MouseEvent e) {
        owner.pressX = e.getX();
        owner.pressY = e.getY();
        // The ripple is drawn one shade darker than the hover color so it stands out over it.
        owner.overlayColor = hoverColor.darker();
        // After the animation ends the base color becomes the hover color, since the pointer is
        // still over the component.
        owner.startAnimation(component, hoverColor);
    }

}
