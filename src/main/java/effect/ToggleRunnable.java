package effect;

import java.awt.Color;

import javax.swing.JToggleButton;

/**
 * Animation thread for ToggleButtonRipple; the end color follows the button's selection.
 */
class ToggleRunnable implements Runnable {

    final JToggleButton button;
    final ToggleButtonRipple owner;
    final Color selectedColor;
    final Color normalColor;

    ToggleRunnable(ToggleButtonRipple owner, JToggleButton button, Color selectedColor, Color normalColor) {
        this.owner = owner;
        this.button = button;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    @Override
    public void run() {
        // Start the animation
        owner.animate(button);
        // A stopped animation leaves the ripple to the one started after it.
        if (owner.stopRequested) {
            return;
        }
        // Clear the animaation and set the action color
        owner.rippleSize = 0;
        owner.overlayColor = null;
        // Read after animate returns, so the end color matches the selection set by the press.
        if (button.isSelected()) {
            owner.color = selectedColor;
        } else {
            owner.color = normalColor;
        }
        owner.repaintComponent(button);
    }

}
