package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches MainFrame to the view index fixed at construction.
 */
class IndexActionListener implements ActionListener{
  private int index;

  IndexActionListener(int index) {
    this.index = index;
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    // The layout being left is committed, so the title bar's undo can return to it.
    MainFrame.controller.commit();
    MainFrame.showPage( index );
  }
}
