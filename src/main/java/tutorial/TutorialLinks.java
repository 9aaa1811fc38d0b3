/*
 * Builds a tutorial page address from a fixed base, the path suffix, fixed tracking parameters and
 * the view's key, and wraps the address in a ShapedButton command listener.
 */
package tutorial;

import app.widget.ShapedButton;

import java.awt.event.ActionListener;

public class TutorialLinks {
  public static ActionListener createListener(String suffix, TutorialView view) {
    return ShapedButton.createCommandListener( buildTutorialUrl( suffix, view ) );
  }

  public static String buildTutorialUrl(String suffix, TutorialView view) {
    // The suffix is also repeated as the term parameter, with each slash written as %2F.
    return new StringBuilder("https://homepage.example/").append( suffix )
          .append( "?utm_source=ism&utm_medium=" ).append( "2.5" )
          .append( "&utm_campaign=" + "2.5 MC-1.12.1".replace( " ", "%20" ) )
          .append( "&utm_term=" + suffix.replace( "/", "%2F" ) )
          .append( "&utm_content=" ).append( view.getKey() )
          .toString();
  }
}
