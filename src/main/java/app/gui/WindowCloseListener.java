/*
 * Sets MainFrame.created to false on windowClosing and again on windowClosed, so the flag is
 * cleared whichever of the two events arrives.
 */
package app.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
    final MainFrame owner;

    WindowCloseListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        MainFrame.created = false;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        MainFrame.created = false;
    }
}
