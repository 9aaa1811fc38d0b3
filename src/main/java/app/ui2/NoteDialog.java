/*
 * Fills the dialog passed to buildContent with the stored text in a wrapping text widget and one
 * default button that disposes that dialog.
 */
package app.ui2;

import java.awt.Frame;

import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import layout.LayoutConstraint;

/**
 * Dialog that shows one text and a button that closes it.
 */
final class NoteDialog extends BaseDialog {
    final String text;

    NoteDialog(Frame frame, int size, String text) {
        super(frame, size);
        this.text = text;
    }

    @Override
    public void buildContent(BaseDialog dialog) {
        // On this widget, setTooltip sets the shown text.
        new ComponentHolder(LayoutConstraint.of(dialog, "||m,||m<60>")).setTooltip(text);

        new ShapedButton(LayoutConstraint.of(dialog, "]]p,]]s"), e -> dialog.dispose())
                .setupAsDefault().setLocalizedText("ok");
    }
}
