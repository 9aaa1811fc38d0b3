/*
 * Dialog that offers to open one tutorial in the browser. buildContent fills the given dialog with
 * a text naming the tutorial, localized from its key, and a default button whose listener opens
 * the tutorial address built from the localized URL key and the view.
 */
package app.gui;

import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import app.ui2.BaseDialog;
import layout.LayoutConstraint;
import tutorial.TutorialLinks;
import tutorial.TutorialView;

import java.awt.Frame;
import java.awt.event.ActionListener;

import lang.Lang;
import lang.TooltipText;

final class TutorialDialog extends BaseDialog {
  final String tutorialKey;
  final TutorialView view;
  final TooltipText tip;

  TutorialDialog( Frame owner, int size, String tutorialKey, TutorialView view, TooltipText tip ) {
    super( owner, size );
    this.tutorialKey = tutorialKey;
    this.view = view;
    this.tip = tip;
  }

  @Override
  public void buildContent( BaseDialog dialog ) {
    new ComponentHolder( LayoutConstraint.of( dialog, "||m,||m<60>" ) )
          .setLocalizedText( "opnTut", new Object[] { Lang.get( "tut." + tutorialKey ) } );
    // The localized path is placed under the tutorials/ prefix before the address is built.
    ActionListener listener = TutorialLinks.createListener( "tutorials/" + Lang.get( "tutURL." + tutorialKey ), view );
    new ShapedButton( LayoutConstraint.of( dialog, "]]p,]]s" ), listener ).setupAsDefault().setLocalizedText( "opnTut" )
          .setTooltipText( tip );
  }
}
