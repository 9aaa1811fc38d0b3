/*
 * Focus listener that paints a ShapedButton's border only while the button holds keyboard focus,
 * and hides it again when focus leaves.
 */
package app.widget;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusBorderListener implements FocusListener {

   final ShapedButton button;

   FocusBorderListener(ShapedButton button) {
      this.button = button;
   }

   @Override
   public void focusGained(FocusEvent event) {
      this.button.setBorderPainted(true);
   }

   @Override
   public void focusLost(FocusEvent event) {
      this.button.setBorderPainted(false);
   }
}
