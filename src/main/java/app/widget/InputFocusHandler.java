/*
 * Switches a field between showing its placeholder and editing as focus moves, unless the field is
 * locked. With a placeholder of Name, focusing a field that shows Name empties it and switches to
 * the focused colors and the large font; leaving it empty puts Name back in the italic font.
 */
package app.widget;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import theme.ThemeManager;

class InputFocusHandler implements FocusListener {
    final InputField input;

    InputFocusHandler(final InputField input) {
        this.input = input;
    }

    @Override
    public void focusGained(final FocusEvent focusEvent) {
        if (!input.locked) {
            // Saved before any clearing, so Escape sees what was shown, including the placeholder.
            input.previous = input.getText();
            // Typed text that equals the placeholder is cleared as if it were the placeholder.
            if (input.masked || input.getText().equals(input.placeholder)) {
                input.setText("");
                input.setForeground(ThemeManager.getFocusedFieldForeground());
                input.setFont(ThemeManager.getLargeFont());
            }
            input.setBackground(ThemeManager.getFocusedFieldBackground());
            input.setBorder(ThemeManager.getButtonBorder());
        }
    }

    @Override
    public void focusLost(final FocusEvent focusEvent) {
        if (!input.locked) {
            if (input.getText().isEmpty()) {
                input.setText(input.placeholder);
                input.setForeground(ThemeManager.getFieldForeground());
                input.setFont(ThemeManager.getItalicFont());
            }
            input.setBackground(ThemeManager.getFieldBackground());
            input.setBorder(ThemeManager.getPanelBorder());
        }
    }
}
