package app.layout;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * Takes the place of the scroll bar arrows; it has no size, so no arrows are shown.
 */
class ScrollArrowButton extends JButton {

    @Override
    public Dimension getPreferredSize() {
        // A 0 by 0 size leaves the arrow buttons no room on the bar.
        return new Dimension(0, 0);
    }
}
