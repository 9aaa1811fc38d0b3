/*
 * Makes a text area act like a link: it shows the underlined font while the pointer is over it,
 * and a press runs the given action.
 */
package app.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;

final class LinkMouseListener extends MouseAdapter {
  final JTextArea area;
  final Runnable action;

  LinkMouseListener( JTextArea area, Runnable action ) {
    this.area = area;
    this.action = action;
  }

  @Override
  public void mouseEntered( MouseEvent e ) {
    area.setFont( Validators.hoverFont );
  }

  @Override
  public void mouseExited( MouseEvent e ) {
    area.setFont( Validators.font );
  }

  @Override
  public void mousePressed( MouseEvent e ) {
    action.run();
  }
}
