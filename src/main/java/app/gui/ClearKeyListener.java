package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.widget.InputField;

/**
 * Enter searches with the field's text and then puts the field back to its placeholder.
 */
class ClearKeyListener extends KeyAdapter {
    final InputField field;

    ClearKeyListener(InputField field) {
        this.field = field;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // The search runs before the reset, so the typed text is searched rather than the
            // placeholder.
            MainFrame.search(field.getText());
            field.setText(field.getPlaceholder());
        }
    }
}
