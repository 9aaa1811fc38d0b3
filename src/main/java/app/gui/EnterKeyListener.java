/*
 * Runs MainFrame's search with the main search field's current text whenever Enter is pressed in
 * the watched component.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {
    final MainFrame owner;

    EnterKeyListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            MainFrame.search(MainFrame.mainSearch.getText());
        }
    }
}
