/*
 * On Escape, restores the text from the last focus gain, or empties the field if that text was the
 * placeholder, and then moves focus to the parent so that focusLost can show the placeholder
 * again.
 */
package app.widget;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InputKeyHandler extends KeyAdapter {
    final InputField input;

    InputKeyHandler(final InputField input) {
        this.input = input;
    }

    @Override
    public void keyPressed(final KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // previous must be non-null, which an unlocked focus gain ensures.
            input.setText(input.previous.equals(input.placeholder) ? "" : input.previous);
            input.getParent().requestFocus();
        }
    }
}
