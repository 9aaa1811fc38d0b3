/*
 * Shows a note with cancel and confirm buttons and hands the answer back through a one-element
 * boolean array that the caller owns. PlacementDialog.askConfirm reads that array after setVisible
 * returns. Each button disposes the dialog and then writes index 0: cancel writes false and the
 * default button writes true. If the dialog is closed without a button, the array keeps its
 * initial false.
 */
package app.net;

import app.ui2.BaseDialog;
import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import layout.LayoutConstraint;

import java.awt.Frame;

final class BooleanConfirmDialog extends BaseDialog {
    /**
     * Shared with the caller; only index 0 is ever written.
     */
    final boolean[] result;

    BooleanConfirmDialog(Frame frame, int size, boolean[] pResult) {
        super(frame, size);
        result = pResult;
    }

    @Override
    public void buildContent(BaseDialog dialog) {
        new ComponentHolder(LayoutConstraint.of(dialog, "||m,||m<60>")).setLocalizedText("posAbove");

        // the result array is read on click, since this may run before the constructor has stored it
        LayoutConstraint loc1 = LayoutConstraint.of(dialog, "[[p,]]s");
        new ShapedButton(loc1, e -> {
            dialog.dispose();
            result[0] = false; // CANCEL
        }).setLocalizedText("cnl");

        LayoutConstraint loc2 = LayoutConstraint.of(dialog, "]]p,]]s");
        new ShapedButton(loc2, e -> {
            dialog.dispose();
            result[0] = true;
        }).setupAsDefault().setLocalizedText("con");
    }
}
