package effect;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JToggleButton;

/**
 * Mouse handler for ToggleButtonRipple; hover colors apply only while the button is not selected.
 */
class ToggleMouseListener extends MouseAdapter {

    final JToggleButton button;
    final ToggleButtonRipple owner;
    final Color normalColor;
    final Color hoverColor;
    final Color rippleColor;

    ToggleMouseListener(ToggleButtonRipple owner, JToggleButton button, Color hoverColor, Color normalColor, Color rippleColor) {
        super();
        this.owner = owner;
        this.button = button;
        this.hoverColor = hoverColor;
        this.normalColor = normalColor;
        this.rippleColor = rippleColor;
    }

    // If the mouse enter on the component, set color to hover color.
    @Override
    public void mouseEntered(MouseEvent e) {
        // While selected the ripple color stays in place.
        if (!button.isSelected()) {
            owner.color = hoverColor;
            owner.repaintComponent(button);
        }
    }

    // When the mouse exit, set the normal color.
    @Override
    public void mouseExited(MouseEvent e) {
        if (!button.isSelected()) {
            owner.color = normalColor;
            owner.repaintComponent(button);
        }
    }

    // When the component is clicked, start an animation to grow the ripple effect.
    @Override
    public void mousePressed(MouseEvent e) {
        owner.pressX = e.getX();
        owner.pressY = e.getY();
        owner.overlayColor = hoverColor.darker();
        // The button's selection may change after this press event; the runnable reads it only
        // when the animation ends.
        owner.startAnimation(button, hoverColor, rippleColor);
    }

}
