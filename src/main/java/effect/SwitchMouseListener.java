package effect;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Mouse handler for SwitchRipple; hover colors apply only while not selected.
 */
class SwitchMouseListener extends MouseAdapter {

    final JComponent component;
    final SwitchRipple owner;
    final Color normalColor;
    final Color hoverColor;

    final Color selectedColor;

    SwitchMouseListener(SwitchRipple owner, Color hoverColor, JComponent component, Color normalColor, Color selectedColor) {
        super();
        this.owner = owner;
        this.hoverColor = hoverColor;
        this.component = component;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    // If the mouse enter on the component, set color to hover color.
    @Override
    public void mouseEntered(MouseEvent e) {
        // While selected the selected color stays in place on enter and exit.
        if (!owner.selected) {
            owner.color = hoverColor;
            owner.repaintComponent(component);
        }
    }

    // When the mouse exit, set the normal color.
    @Override
    public void mouseExited(MouseEvent e) {
        if (!owner.selected) {
            owner.color = normalColor;
            owner.repaintComponent(component);
        }
    }

    // When the component is clicked, start an animation to grow the ripple effect.
    @Override
    public void mousePressed(MouseEvent e) {
        owner.pressX = e.getX();
        owner.pressY = e.getY();
        // Overwrites any overlay set by setSelected for the length of this press.
        owner.overlayColor = hoverColor.darker();
        // The ending color is chosen from the selection state when the animation finishes, not
        // when it starts.
        owner.startAnimation(component, hoverColor, selectedColor);
    }

}
