package app.ui2;

import java.awt.Rectangle;

import javax.swing.JViewport;

/**
 * Viewport that follows scrollRectToVisible only while its pane has auto-scroll on, so a page
 * being rebuilt does not jump to the focused widget.
 */
final class ScrollerViewport extends JViewport {

    // Fields =================================================================

    private final ScrollerPanel owner;

    // Constructor ============================================================

    ScrollerViewport(ScrollerPanel owner) {
        this.owner = owner;
    }

    // Logic ==================================================================

    @Override
    public void scrollRectToVisible(Rectangle rect) {
        // While auto-scroll is off the request is dropped, not kept, so turning it on later does
        // not scroll to an earlier target.
        if (owner.autoScroll) super.scrollRectToVisible(rect);
    }
}
