/*
 * Key listener that clicks the given button whenever Enter is pressed while that button holds
 * keyboard focus.
 */
package app.widget;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;

class EnterKeyAdapter extends KeyAdapter {

   final AbstractButton button;

   EnterKeyAdapter(AbstractButton button) {
      this.button = button;
   }

   @Override
   public void keyPressed(KeyEvent event) {
      if(event.getKeyCode() == KeyEvent.VK_ENTER) {
         // doClick fires the button's action listeners as a real press would.
         this.button.doClick();
      }

   }
}
