package app.widget;

import theme.ThemeManager;
import widgets.ChangeListener2;

/**
 * Keeps the combo selection in step with typed text; the xor option also switches the field border
 * to show whether the text matches.
 */
class ComboTextChangeListener implements ChangeListener2 {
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
        if ((combo.flags & 1) != 0x0) {
            final int x = combo.findItemIndex(input.getText());
            if (x == -1) {
                final SelectBox combo = this.combo;
                // No entry matches, so SELECTING_FLAG is cleared.
                combo.flags &= 0xFFFFFFFD;
                if (xor) {
                    input.setBorder(ThemeManager.getFieldBorder());
                }
            } else {
                // Border and flag change only on the transition into a match, not on every
                // keystroke.
                if ((combo.flags & 2) == 0x0) {
                    final SelectBox combo2 = this.combo;
                    combo2.flags |= 0x2;
                    if (xor) {
                        input.setBorder(ThemeManager.getButtonBorder());
                    }
                }
                // clear the active bit so the selection does not write back into the field
                final SelectBox combo3 = this.combo;
                combo3.flags &= 0xFFFFFFFE;
                combo.setSelectedIndex(x);
                final SelectBox combo4 = this.combo;
                combo4.flags |= 0x1;
            }
        }
    }
}
