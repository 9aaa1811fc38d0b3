/*
 * Each time the favourite toggle button is pressed, sets its pressed icon and tooltip from its
 * current selection.
 */
package app.gui;

import app.widget.ShapedToggleButton;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import lang.TooltipText;

final class FavouriteMouseListener extends MouseAdapter {
  final ShapedToggleButton button;
  final TooltipText selectedTip;
  final TooltipText unselectedTip;

  FavouriteMouseListener( ShapedToggleButton button, TooltipText selectedTip, TooltipText unselectedTip ) {
    this.button = button;
    this.selectedTip = selectedTip;
    this.unselectedTip = unselectedTip;
  }

  @Override
  public void mousePressed( MouseEvent e ) {
    // A selected button gets the plain favourite icon and an unselected one the pressed icon, the
    // look opposite to its current state.
    button.setPressedIcon( button.isSelected() ? Validators.favIcon : Validators.favPressedIcon );
    button.setTooltipText( button.isSelected() ? selectedTip : unselectedTip );
  }
}
