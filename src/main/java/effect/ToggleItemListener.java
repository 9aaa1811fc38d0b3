/*
 * Keeps the toggle ripple's overlay color matched to the button's selection state.
 */
package effect;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

class ToggleItemListener implements ItemListener {

    final JToggleButton button;
    final ToggleButtonRipple owner;
    final Color selectedColor;
    /**
     * ToggleButtonRipple passes its hover color into this field.
     */
    final Color normalColor;

    ToggleItemListener(ToggleButtonRipple owner, JToggleButton button, Color rippleColor, Color normalColor) {
        this.owner = owner;
        this.button = button;
        this.selectedColor = rippleColor;
        this.normalColor = normalColor;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Reads the button's current state instead of the event, and asks for no repaint, so the
        // new overlay color shows only on the next paint.
        if (button.isSelected()) {
            owner.overlayColor = selectedColor;
        } else {
            owner.overlayColor = normalColor;
        }
    }

}
