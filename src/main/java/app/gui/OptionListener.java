package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.widget.ShapedButton;

/**
 * Moves the option indicator under the option button at the fixed index.
 */
class OptionListener implements ActionListener {
    private final int index;

    OptionListener(int index) {
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ShapedButton button = MainFrame.optionButtons[index];
        // Placed like the sub-tab indicator: a 5 px bar under the button, inset 3 px at both ends.
        MainFrame.optionPanel.setBounds(button.getX() + 3, button.getY() + button.getHeight(), button.getWidth() - 6, 5);
    }
}
