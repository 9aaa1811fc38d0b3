package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the option indicator under the option button at the fixed index.
 */
class OptionListener implements ActionListener {
    /**
     * Fixed at creation; it must be a valid index into MainFrame.optionButtons.
     */
    private final int index;

    OptionListener(int index) {
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Placed like the sub-tab indicator.
        SubTabListener.placeUnder(MainFrame.optionPanel, MainFrame.optionButtons[index]);
    }
}
