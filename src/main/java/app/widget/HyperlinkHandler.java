/*
 * Passes the description text of each activated link, not its URL object, to
 * SwingUtils.openBrowser.
 */
package app.widget;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import app.ui.SwingUtils;

/**
 * Opens a clicked link of the label in the browser.
 */
class HyperlinkHandler implements HyperlinkListener {
    final HtmlLabel label;

    HyperlinkHandler(final HtmlLabel label) {
        this.label = label;
    }

    @Override
    public void hyperlinkUpdate(final HyperlinkEvent e) {
        // Enter and exit events from hovering are ignored, so only activating a link opens
        // anything.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            SwingUtils.openBrowser(e.getDescription());
        }
    }
}
