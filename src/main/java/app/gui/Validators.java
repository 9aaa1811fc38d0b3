/*
 * Loads the icons, date formats, address bases, fonts and coordinate ranges once into static
 * fields, and builds project-list buttons, link areas, panels and tutorial buttons from them. The
 * add/remove and favourite buttons stay in sync by registering a FavoriteListener under the
 * project's index with StructureStore or Favorites and passing it to ProjectDetails.queueEntry.
 * The remaining helpers reformat dates, join label text, download avatars and narrow boxed
 * numbers.
 */
package app.gui;

import app.layout.WidgetContainer;
import app.library.FavoriteListener;
import app.library.Favorites;
import app.library.StructureStore;
import app.pagelist.CreationPanel;
import app.pagelist.PagedBlockList;
import app.pagelist.ProjectEntry;
import app.pagelist.TagPanel;
import app.ui.ResourceLoader;
import app.ui.SwingUtils;
import app.widget.LabelPanel;
import app.widget.ShapedButton;
import app.widget.ShapedToggleButton;
import de.dravonor.ism.LangLoader;
import lang.Lang;
import lang.TooltipText;
import layout.LayoutConstraint;
import numbers.IntRange;
import validation.Numbers;
import theme.ThemeManager;
import theme3.FontPalette;
import tutorial.TutorialView;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public final class Validators implements UiConstants {
  public final static ImageIcon placeIcon = ResourceLoader.loadIcon( "place" );
  public final static ImageIcon placeHoverIcon = ResourceLoader.loadIcon( "place_hover" );
  public final static ImageIcon placePressedIcon = ResourceLoader.loadIcon( "place_pressed" );
  private final static ImageIcon addIcon = ResourceLoader.loadIcon( "add" );
  private final static ImageIcon addHoverIcon = ResourceLoader.loadIcon( "add_hover" );
  private final static ImageIcon addPressedIcon = ResourceLoader.loadIcon( "add_pressed" );
  private final static ImageIcon creIcon = ResourceLoader.loadIcon( "cre" );
  private final static ImageIcon creHoverIcon = ResourceLoader.loadIcon( "cre_hover" );
  private final static ImageIcon crePressedIcon = ResourceLoader.loadIcon( "cre_pressed" );
  private final static ImageIcon projIcon = ResourceLoader.loadIcon( "proj" );
  private final static ImageIcon projHoverIcon = ResourceLoader.loadIcon( "proj_hover" );
  private final static ImageIcon projPressedIcon = ResourceLoader.loadIcon( "proj_pressed" );
  final static ImageIcon favIcon = ResourceLoader.loadIcon( "fav" );
  private final static ImageIcon favHoverIcon = ResourceLoader.loadIcon( "fav_hover" );
  final static ImageIcon favPressedIcon = ResourceLoader.loadIcon( "fav_pressed" );
  private final static ImageIcon favHoverBrokenIcon = ResourceLoader.loadIcon( "fav_hover_broken" );
  public final static ImageIcon defaultAvatar = ResourceLoader.loadIcon( "default_avatar" );

  /**
   * reformatDate parses with the first format and prints with the second, turning a two-digit-year
   * year-month-day string into the dashed four-digit-year form.
   */
  public final static SimpleDateFormat shortDateFormat = new SimpleDateFormat( "yyMMdd" );
  public final static SimpleDateFormat isoDateFormat = new SimpleDateFormat( "yyyy-MM-dd" );

  private final static String avatarUrlBase = "https://static.planetminecraft.com/files/avatar/";
  private final static String siteUrlBase = "https://www.planetminecraft.com/";
  public final static String projectUrlBase = siteUrlBase + "project/";
  public final static String memberUrlBase = siteUrlBase + "member/";

  static final Font font = FontPalette.createFont( 15 );
  /**
   * LinkMouseListener switches between font and this underlined form on hover.
   */
  static final Font hoverFont = FontPalette.underlined( font );

  public final static IntRange coordRange = Numbers.range( -30000000, 29999999 );
  public final static IntRange heightRange = Numbers.range( 0, 255 );

  private Validators() {
  }

  public static ShapedButton placeButton( LayoutConstraint lc, ProjectEntry project, final String... nbt ) {
    // The Add suffix is chosen once, when the button is created, from whether the structure is
    // complete, and it does not follow later changes.
    final String addText = StructureStore.isComplete( project ) ? "" : "Add";
    return new ShapedButton( lc, placeIcon, placeHoverIcon, placePressedIcon, e -> StructureStore.placeStructure( project, nbt ) )
          .setClipShape( null ).setTooltipText( new TooltipText( Lang.get( "tip.place" + addText ) ) );
  }

  public static ShapedButton addRemoveButton( LayoutConstraint lc, ProjectEntry project ) {
    final ShapedButton but = new ShapedButton( lc, addIcon, e -> StructureStore.loadAsync( project ) )
          .setClipShape( null );
    but.setRolloverIcon( addHoverIcon );
    // TagPanel entries use Col keys and every other entry uses Proj keys, so a tag panel gets
    // tip.addCol and tip.remCol.
    final String suffix = ( project instanceof TagPanel ) ? "Col" : "Proj";
    final TooltipText addText = new TooltipText( Lang.get( "tip.add" + suffix ) );
    final TooltipText remText = new TooltipText( Lang.get( "tip.rem" + suffix ) );

    // Once the project is added, the plain and pressed icons swap roles, and the tooltip switches
    // to offering removal.
    final FavoriteListener l = ( final boolean isAdded ) -> {
      but.setIcon( isAdded ? addPressedIcon : addIcon );
      but.setPressedIcon( isAdded ? addIcon : addPressedIcon );
      but.setTooltipText( isAdded ? remText : addText );
    };
    StructureStore.addListener( project.getIndex(), l );
    ProjectDetails.queueEntry( l );
    // This first call sets the look for the current state before any change notice arrives.
    l.changed( StructureStore.isComplete( project ) );
    return but;
  }

  public static ShapedToggleButton favButton( LayoutConstraint lc, ProjectEntry project ) {
    final ShapedToggleButton but = new ShapedToggleButton( lc, Favorites.isFavorite( project ),
          favIcon, favPressedIcon, favHoverIcon, favHoverBrokenIcon, favPressedIcon, null );
    but.addActionListener( e -> Favorites.toggleFavorite( project ) );
    final String suffix = ( project instanceof TagPanel ) ? "Col" : "Proj";
    final TooltipText tip = new TooltipText( Lang.get( "tip.fav" + suffix ) );
    final TooltipText disTip = new TooltipText( Lang.get( "tip.defav" + suffix ) );

    // Only the press look comes from this listener. The resting tooltip below means unfavourite
    // when the button is selected.
    but.addMouseListener( new FavouriteMouseListener( but, tip, disTip ) );
    but.setTooltipText( but.isSelected() ? disTip : tip );

    // Favourite changes are copied straight into the selection. No first call is needed, because
    // the constructor already received the state.
    final FavoriteListener l = but::setSelected;
    Favorites.addListener( project.getIndex(), l );
    ProjectDetails.queueEntry( l );
    return but;
  }

  public static ShapedButton openProjectButton( LayoutConstraint lc, ProjectEntry project ) {
    final String suffix = ( project instanceof TagPanel ) ? "Col" : "Proj";
    return new ShapedButton( lc, projIcon, projHoverIcon, projPressedIcon, e -> openProject( project ) )
          .setClipShape( null ).setTooltipText( new TooltipText( Lang.get( "tip.open" + suffix ) ) );
  }

  public static ShapedButton openCreatorButton( LayoutConstraint lc, CreationPanel creator ) {
    return new ShapedButton( lc, creIcon, creHoverIcon, crePressedIcon, e -> openMember( creator ) )
          .setClipShape( null ).setTooltipText( new TooltipText( Lang.get( "tip.openCre" ) ) );
  }

  public static void openProject( ProjectEntry project ) {
    SwingUtils.openBrowser( Validators.projectUrlBase + project.getAuthor() );
  }

  public static void openMember( CreationPanel creator ) {
    SwingUtils.openBrowser( Validators.memberUrlBase + creator.getDescription() );
  }

  public static void makeLinkArea( JTextArea area, final Runnable action ) {
    area.setCursor( HAND_CURSOR );
    area.addMouseListener( new LinkMouseListener( area, action ) );
  }

  /**
   * The panel has no layout manager, so anything placed in it needs explicit bounds. It is added
   * to bottom and returned so the caller can fill it.
   */
  public static JPanel createPanel( JComponent bottom ) {
    final JPanel panel = new JPanel();
    panel.setFocusable( false );
    panel.setLayout( null );
    panel.setOpaque( true );
    panel.setBackground( ThemeManager.getLookAndFeelColor() );
    bottom.add( panel );
    return panel;
  }

  /**
   * When the input does not parse as the short form, it is returned unchanged.
   */
  public static String reformatDate( String date ) {
    try {
      return isoDateFormat.format( shortDateFormat.parse( date ) );
    } catch ( ParseException ignored ) {
      return date;
    }
  }

  /**
   * The values are appended with no separator, so a key that resolves to Size with the values 3, x
   * and 4 gives Size: 3x4. With no values, the result ends in the colon and space.
   */
  public static String labelWithValues( String key, String... values ) {
    String label = Lang.get( key ) + ": ";
    for ( final String val : values ) {
      label += val;
    }
    return label;
  }

  /**
   * The displayNames entry is the file ending, and a lone dot means there is no avatar. Otherwise
   * the address is the avatar base plus the tooltips entry plus that ending. The default avatar is
   * used when there is no avatar or the download gives nothing, and a downloaded image is scaled
   * to 120 by 120.
   */
  public static ImageIcon loadAvatar( int index ) {
    final String ending = LangLoader.displayNames.get( index );
    BufferedImage bi = null;
    if ( !ending.equals( "." ) ) {
      bi = downloadImage( avatarUrlBase + LangLoader.tooltips.get( index ) + ending );

      if ( bi != null ) {
        bi = ResourceLoader.scale( bi, 120, 120 );
      }
    }
    return bi == null ? defaultAvatar : ResourceLoader.toIcon( bi );
  }

  /**
   * Returns null on an IOException, or when ImageIO finds no reader for the data. The finally
   * block disconnects the connection on both paths.
   */
  public static BufferedImage downloadImage( final String url ) {
    HttpURLConnection huc = null;
    try {
      huc = ( HttpURLConnection ) new URL( url ).openConnection();
      huc.addRequestProperty( "User-Agent", "Mozilla/4.76" );

      return ImageIO.read( huc.getInputStream() );
    } catch ( final IOException e ) {
      return null;
    } finally {
      if ( huc != null ) {
        huc.disconnect();
      }
    }
  }

  public static int tutorialButton( WidgetContainer view, String key, TutorialView tutorialView ) {
    // The cast makes null select the four-argument overload.
    return tutorialButton( view, key, ( PagedBlockList ) null, tutorialView );
  }

  /**
   * Places the tutorial button, then the result panel's view buttons if there is a result panel,
   * then a label for the key, with each one positioned relative to the button. A click opens a
   * size-2 TutorialDialog owned by the main frame.
   */
  public static int tutorialButton( WidgetContainer view, String key, PagedBlockList resultPanel, TutorialView tutorialView ) {
    final TooltipText tip = new TooltipText( Lang.format( "bu.tt.opnTut", new Object[] { Lang.get( "tut." + key ) } ) );
    final ShapedButton tut = new ShapedButton( LayoutConstraint.of( view, "]]p<30>,[[<20>s" ), e -> {
      new TutorialDialog( MainFrame.getInstance(), 2, key, tutorialView, tip ).setLocalizedTitle( "opnTut" ).show();
    } ).setLocalizedText( "opnTut" ).setTooltipText( tip );

    if ( resultPanel != null ) {
      resultPanel.createViewButtons( LayoutConstraint.parse( "][p<20>,||p", tut ) );
    }

    new LabelPanel( LayoutConstraint.parse( "][<30>m<20>,]]p<>", tut ) ).setLocalizedText( key );

    // Always 70, whether or not view buttons were added.
    return 70;
  }

  /**
   * An Integer is unboxed, and a Long is cut to its low 32 bits, so 4294967297 becomes 1. Any
   * other value, null included, throws ClassCastException.
   */
  public static int toInt( Object value ) {
    if ( value instanceof Integer ) {
      return ( Integer ) value;
    }
    if ( value instanceof Long ) {
      return ( int ) ( long ) ( Long ) value;
    }
    throw new ClassCastException( "not long nor int" );
  }
}
