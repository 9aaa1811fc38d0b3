/*
 * Runs MainFrame's search with the tag search field's text whenever Enter is pressed.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SecondEnterKeyListener extends KeyAdapter {
    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            MainFrame.search(MainFrame.tagSearch.getText());
        }
    }
}
