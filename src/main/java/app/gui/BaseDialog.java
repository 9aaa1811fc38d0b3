/*
 * A panel that starts hidden and builds its contents lazily. setOpen runs the subclass's
 * onFirstShow once, then runs onShow and applies the visibility. When setVisible shows the panel,
 * it also recomputes the height and lays the panel out. dialogSize is only stored here and is set
 * by other panels.
 */
package app.gui;

import java.awt.Color;
import java.awt.Dimension;

import app.ui2.ContainerPanel;
import layout.LayoutConstraint;

public abstract class BaseDialog extends ContainerPanel {
    private boolean initialized;
    private Dimension dialogSize;

    public BaseDialog(LayoutConstraint constraint, Color color) {
        super(constraint, color);
        setVisible(false);
    }

    public void hideDialog() {
        setOpen(false);
    }

    /**
     * onFirstShow runs once, before the first onShow, even when visible is false. onShow runs on
     * every call, hiding included.
     */
    public void setOpen(boolean visible) {
        if (!initialized) {
            onFirstShow();
            // If onFirstShow throws, initialized stays false, so the next setOpen retries the
            // build.
            initialized = true;
        }
        onShow();
        setVisible(visible);
    }

    public abstract void onFirstShow();

    public void onShow() {

    }

    public void onStatus(String text) {

    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Only showing triggers updateHeight and relayout. A dialog changed while hidden is laid
        // out again when it is next shown.
        if (visible) {
            updateHeight();
            relayout();
        }
    }

    public Dimension getDialogSize() {
        return dialogSize;
    }

    public void setDialogSize(Dimension size) {
        dialogSize = size;
    }
}
