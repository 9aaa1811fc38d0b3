/*
 * Turns each edit of the bound field into a selection of the first entry that starts with the
 * typed text, ignoring case. The selecting bit records whether the text currently matches any
 * entry.
 */
package app.widget;

import theme.ThemeManager;
import widgets.ChangeCallback;

class ComboTextChangeListener implements ChangeCallback {
    final InputField input;
    final boolean xor;
    final SelectBox combo;

    ComboTextChangeListener(final SelectBox combo, final InputField input, final boolean xor) {
        this.combo = combo;
        this.input = input;
        this.xor = xor;
    }

    @Override
    public void change() {
        if ((combo.flags & SelectBox.ACTIVE_FLAG) != 0x0) {
            // Prefix match: with entries Red and Green, typing "gr" gives 1, and empty text
            // matches the first entry.
            final int x = combo.findItemIndex(input.getText());
            if (x == -1) {
                // No match clears the selecting bit, and with xor set the field goes back to the
                // plain field border.
                combo.flags &= 0xFFFFFFFD;
                if (xor) {
                    input.setBorder(ThemeManager.getFieldBorder());
                }
            } else {
                // The border changes only on the switch from no match to a match, not on every
                // matching keystroke.
                if ((combo.flags & SelectBox.SELECTING_FLAG) == 0x0) {
                    combo.flags |= SelectBox.SELECTING_FLAG;
                    if (xor) {
                        input.setBorder(ThemeManager.getButtonBorder());
                    }
                }
                // clear the active bit so the selection does not write back into the field
                combo.flags &= 0xFFFFFFFE;
                combo.setSelectedIndex(x);
                combo.flags |= SelectBox.ACTIVE_FLAG;
            }
        }
    }
}
