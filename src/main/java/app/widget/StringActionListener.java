/*
 * Action listener that passes its fixed command string to SwingUtils.openBrowser each time the
 * action fires.
 */
package app.widget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.SwingUtils;

final class StringActionListener implements ActionListener {

   final String command;

   StringActionListener(String command) {
      this.command = command;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      SwingUtils.openBrowser(this.command);
   }
}
