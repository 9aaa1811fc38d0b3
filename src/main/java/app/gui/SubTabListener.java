package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import app.widget.ShapedButton;

/**
 * Moves the sub-tab indicator under the sub-tab button at the fixed index.
 */
class SubTabListener implements ActionListener {
    private final int index;

    SubTabListener(int index) {
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        placeUnder(MainFrame.subTabIndicator, MainFrame.subButtons[index]);
    }

    /**
     * The same 5 px bar as the tab indicator, lying under the button and inset 3 px at both ends.
     */
    static void placeUnder(JPanel indicator, ShapedButton button) {
        // A button at x 40, y 10, 100 wide and 30 high gets a bar at 43, 40, 94 wide.
        indicator.setBounds(button.getX() + 3, button.getY() + button.getHeight(), button.getWidth() - 6, 5);
    }
}
