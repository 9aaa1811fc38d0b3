/*
 * Asks what to do when a placement would start below height 1, and returns a three-way answer
 * through the caller's one-element int array. Cancel writes 0. Confirm writes 2 if the keepBedrock
 * checkbox is ticked, otherwise 1. PlacementDialog.askChoice returns this value. The placement
 * code treats 0 as cancel and 2 as keeping bedrock, so closing the window without a button also
 * cancels.
 */
package app.net;

import app.ui2.BaseDialog;
import app.widget.CheckBox;
import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import layout.LayoutConstraint;

import java.awt.Frame;

final class IntChoiceDialog extends BaseDialog {
    final int[] result;

    IntChoiceDialog(Frame frame, int size, int[] pResult) {
        super(frame, size);
        result = pResult;
    }

    @Override
    public void buildContent(BaseDialog dialog) {
        ComponentHolder labelStyling = new ComponentHolder(LayoutConstraint.of(dialog, "||m,[[p<60>"))
                .setLocalizedText("posBelow");
        // The checkbox starts ticked, so pressing confirm without touching it yields 2.
        CheckBox checkbox = new CheckBox(LayoutConstraint.parse("V[[p,[]p", labelStyling), true, null).setLocalizedText("keepBedrock");

        // the result array is read on click, since this may run before the constructor has stored it
        LayoutConstraint loc1 = LayoutConstraint.of(dialog, "[[p,]]s");
        new ShapedButton(loc1, e -> {
            dialog.dispose();
            result[0] = 0; // CANCEL
        }).setLocalizedText("cnl");

        LayoutConstraint loc2 = LayoutConstraint.of(dialog, "]]p,]]s");
        new ShapedButton(loc2, e -> {
            dialog.dispose();
            result[0] = checkbox.isSelected() ? 2 : 1; // OK
        }).setupAsDefault().setLocalizedText("con");
    }
}
