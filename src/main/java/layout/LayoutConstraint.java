package layout;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.text.JTextComponent;

import app.animation.BoundsProvider;
import app.layout.WidgetContainer;
import theme.ThemeManager;
import app.ui2.BaseDialog;
import app.ui2.BaseFrame;
import app.widget.Attachable;
import app.widget.LayoutWidget;

/**
 * Position and size of one widget, parsed from a compact string and applied by layoutWithin.
 */
public class LayoutConstraint implements LayoutFlags
{
	private WidgetContainer owner;
	private LayoutWidget view;
	private LayoutWidget horizontalTarget;
	private LayoutWidget verticalTarget;

	private int flags;

	/**
	 * Minimum width
	 */
	private char widthMin;
	/**
	 * Preferred width
	 */
	private char widthPref;
	/**
	 * Maximum width
	 */
	private char widthMax;
	/**
	 * Minimum height
	 */
	private char heightMin;
	/**
	 * Preferred height
	 */
	private char heightPref;
	/**
	 * Maximum height
	 */
	private char heightMax;

	/**
	 * Gap to the top
	 */
	private short gapNorth;
	/**
	 * Gap to the right
	 */
	private short gapEast;
	/**
	 * Gap to the bottom
	 */
	private short gapSouth;
	/**
	 * Gap to the left
	 */
	private short gapWest;

	/**
	 * A leading 'H' keeps the horizontal axis on the view and makes the vertical one follow the
	 * nearest frame or dialog ancestor, so the widget sits in a row beside the view; a leading 'V'
	 * does the reverse, for a column below or above it. A leading 'B' is skipped; those parses
	 * start at offset 1. Any other first character is parsed from offset 0 against the view itself.
	 */
	public static LayoutConstraint parse( String pos, LayoutWidget view )
	{
		char[] posChar = pos.toCharArray();

		if( posChar[0] == 'H' )
		{
			return new LayoutConstraint(
				posChar,
				view.getLayoutConstraint().owner,
				view,
				findResizableAncestor( view ),
				1
			);
		}
		else if( posChar[0] == 'V' )
		{
			return new LayoutConstraint(
				posChar,
				view.getLayoutConstraint().owner,
				findResizableAncestor( view ),
				view,
				1
			);
		}
		else
		{
			return new LayoutConstraint(
				posChar,
				view.getLayoutConstraint().owner,
				view,
				view,
				posChar[0] == 'B' ? 1 : 0
			);
		}
	}

	/**
	 * Both references are the owner itself, so layoutWithin uses the given area on both axes.
	 */
	public static LayoutConstraint of( WidgetContainer owner, String pos )
	{
		return new LayoutConstraint( pos.toCharArray(), owner, owner, owner, 0 );
	}

	/**
	 * Parse a position string that can use any widget elements as reference
	 *
	 * @param  pos            The position string to parse
	 * @param  view           The element to position
	 * @param  referenceView  The reference to position the element
	 */
	public static LayoutConstraint parseBetween( String pos, LayoutWidget view, LayoutWidget referenceView )
	{
		WidgetContainer owner = view.getLayoutConstraint().owner;
		char[] posChar = pos.toCharArray();

		// Currently we can only do relative positioning if the views share the same parent widget
		if( owner == referenceView.getLayoutConstraint().owner && ( posChar[0] < 'A' || posChar[0] > 'Z' ) )
		{
			return new LayoutConstraint( posChar, owner, view, referenceView, 0 );
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Takes the owner and both references as given, without the checks parseBetween makes.
	 */
	public static LayoutConstraint ofBetween( WidgetContainer owner, String pos, LayoutWidget horizontalTarget, LayoutWidget verticalTarget )
	{
		return new LayoutConstraint( pos.toCharArray(), owner, horizontalTarget, verticalTarget, 0 );
	}

	/**
	 * Creates a constraint that only knows its owner
	 */
	public LayoutConstraint( WidgetContainer owner )
	{
		this.owner = owner;
	}

	/**
	 * @param pos               The constraint string
	 * @param owner             The owning container
	 * @param horizontalTarget  The horizontal reference
	 * @param verticalTarget    The vertical reference
	 * @param offset            The offset to start parsing at
	 */
	private LayoutConstraint( char[] pos, WidgetContainer owner, LayoutWidget horizontalTarget, LayoutWidget verticalTarget, int offset )
	{
		this.horizontalTarget = horizontalTarget;
		this.verticalTarget = verticalTarget;
		this.owner = owner;
		parseConstraints( pos, offset );
	}

	/**
	 * Parse a constraint string
	 *
	 * @param  pos    The string to parse
	 * @param  index  The Offset to start at
	 */
	private void parseConstraints( char[] pos, int index )
	{
		// Width constraints
		addFlag( 1 << ( pos[index] == ALIGN_START_CHAR ? 0 : pos[index] == ALIGN_CENTER_CHAR ? 1 : 2 ) ); // Attachment
		// The anchor is always the second character, and the pre-increment moves past the attach
		// character.
		addFlag( 1 << ( pos[++index] == ALIGN_START_CHAR ? 3 : pos[index] == ALIGN_CENTER_CHAR ? 4 : 5 ) );    // Anchor x

		// Unless a gap starts with '<', west gets the ThemeManager default. Writing "<>" gives a
		// gap of zero.
		if( pos[++index] == '<' )
		{
			index += 1;

			if( pos[index] == '>' )
			{
				gapWest = 0;
			}
			else
			{
				int[] g = ConstraintParser.parseGap( pos, index - 1 );
				index = g[0];
				gapWest = (short)g[1];
			}

			index += 1; // Plus the char that denotes strategy
		}
		else
		{
			// The column count is used here as the default gap in pixels.
			gapWest = ThemeManager.getColumnCount();
		}

		int[] c;

		if( pos[index] == 'p' || pos[index] == 'P' || pos[index] == 'm' || pos[index] == 'M' )
		{
			c = ConstraintParser.parseValues( pos, index );
			// In ASCII 'p' and 'P' are even and 'm' and 'M' are odd, so the letter parity picks
			// preferred or max width.
			addFlag( pos[index] % 2 == 0 ? USE_PREF_WIDTH : USE_MAX_WIDTH ); // Write pref/max width

			// Max/min args from left to right
			widthMin = 0;
			// Without arguments the width has no bound: minimum 0 and maximum 32767.
			widthMax = (char)32767;

			// c[0] is the next index and the rest are numbers. An uppercase letter reads one
			// number as a max, a lowercase one as a min, and two numbers give min then max.
			if( c.length == 2 )
			{
				// One argument
				if( pos[index] < 'd' )
				{
					// Max
					widthMax = (char)c[1];
				}
				else
				{
					// Min
					widthMin = (char)c[1];
				}
			}
			else if( c.length == 3 )
			{
				// Two arguments
				widthMin = (char)c[1];
				widthMax = (char)c[2];
			}
		}
		else
		{
			// Fixed width: parsing starts one character back, with no strategy letter, and the
			// width is used as both min and max.
			c = ConstraintParser.parseValues( pos, index - 1 );
			addFlag( FIXED_WIDTH );  // No pref/max/min width

			widthMin = widthMax = (char)c[1];
		}

		index = c[0];

		// Unlike the west gap, this branch also moves past the separator to the height attach
		// character. "<>" advances 2 and no gap advances 1.
		if( pos[index] == '<' )
		{
			index += 1;

			if( pos[index] == '>' )
			{
				gapEast = 0;
				index += 2;
			}
			else
			{
				int[] g = ConstraintParser.parseGap( pos, index - 1 );
				index = g[0] + 2;
				gapEast = (short)g[1];
			}
		}
		else
		{
			gapEast = ThemeManager.getColumnCount();
			index += 1;
		}

		// Height constraints
		addFlag( 1 << ( pos[index] == ALIGN_START_CHAR ? 6 : pos[index] == ALIGN_CENTER_CHAR ? 7 : 8 ) ); // Attachment
		// Height follows the width layout, with bits shifted 6 places to the vertical flags.
		addFlag( 1 << ( pos[++index] == ALIGN_START_CHAR ? 9 : pos[index] == ALIGN_CENTER_CHAR ? 10 : 11 ) );   // Anchor y

		if( pos[++index] == '<' )
		{
			index += 1;

			if( pos[index] == '>' )
			{
				gapNorth = 0;
			}
			else
			{
				int[] g = ConstraintParser.parseGap( pos, index - 1 );
				index = g[0];
				gapNorth = (short)g[1];
			}

			index += 1; // Plus the char that denotes strategy
		}
		else
		{
			gapNorth = ThemeManager.getColumnCount();
		}

		if( pos[index] == 'p' || pos[index] == 'P' || pos[index] == 'm' || pos[index] == 'M' )
		{
			c = ConstraintParser.parseValues( pos, index );
			addFlag( pos[index] % 2 == 0 ? USE_PREF_HEIGHT : USE_MAX_HEIGHT ); // Write pref/max height

			// Max/min args from left to right
			heightMin = 0;
			// Here the unbounded height is 65535, while width used 32767.
			heightMax = (char)65535;

			if( c.length == 2 )
			{
				// One argument
				if( pos[index] < 'd' )
				{
					// Max
					heightMax = (char)c[1];
				}
				else
				{
					// Min
					heightMin = (char)c[1];
				}
			}
			else if( c.length == 3 )
			{
				// Two arguments
				heightMin = (char)c[1];
				heightMax = (char)c[2];
			}
		}
		else
		{
			// 's' fixes the height at one row, ThemeManager.getColumnWidth(), and its numbers are
			// read only to advance the index.
			if( pos[index] == 's' )
			{
				c = ConstraintParser.parseValues( pos, index );
				addFlag( FIXED_HEIGHT );   // Single line height
				heightMax = (char)ThemeManager.getColumnWidth();
				heightMin = (char)ThemeManager.getColumnWidth();
			}
			else
			{
				c = ConstraintParser.parseValues( pos, index - 1 );
				addFlag( FIXED_HEIGHT ); // No pref/max/min height

				heightMin = heightMax = (char)c[1];
			}
		}

		index = c[0];

		// The south gap is the only optional tail, so the bounds check lets the string end right
		// after the height.
		if( index < pos.length && pos[index] == '<' )
		{
			index += 1;

			if( pos[index] == '>' )
			{
				gapSouth = 0;
			}
			else
			{
				gapSouth = (short)ConstraintParser.parseGap( pos, index - 1 )[1];
			}
		}
		else
		{
			gapSouth = ThemeManager.getColumnCount();
		}

		// If this is a resizable dialog link to padding
		if( view instanceof BaseDialog && ( (BaseDialog)view ).isResizable() )
		{
			if( horizontalTarget instanceof BaseDialog )
			{
				gapEast += 10;
			}

			if( verticalTarget instanceof BaseDialog )
			{
				gapSouth += 10;
			}
		}
	}

	/**
	 * Calls {@code relayout()} on the owning view container
	 */
	public void revalidate()
	{
		owner.relayout();
	}

	/**
	 * Calls {@code updateWidget()} on the {@code owner} with this view
	 */
	public void updateView()
	{
		owner.updateWidget( view );
	}

	/**
	 * Lays out the view within the given area
	 *
	 * @param minX       Left edge of the area
	 * @param minY       Top edge of the area
	 * @param maxWidth   Width of the area
	 * @param maxHeight  Height of the area
	 */
	public void layoutWithin( int minX, int minY, int maxWidth, int maxHeight )
	{
		// Position and size of the horizontal reference
		int refX;
		int refWidth;

		// Don't do anything if the bound element isn't visible
		if( !view.isVisibleToLayout() )
		{
			return;
		}
		else if( horizontalTarget instanceof BaseFrame || horizontalTarget == owner )
		{
			refX = minX;
			refWidth = maxWidth;
		}
		else
		{
			// A bounds provider with an area gives that area; otherwise the target's own component
			// bounds are used.
			if( horizontalTarget instanceof BoundsProvider && ( (BoundsProvider)horizontalTarget ).getMinimum() != null )
			{
				refX = ( (BoundsProvider)horizontalTarget ).getMinimum().getX();
				refWidth = ( (BoundsProvider)horizontalTarget ).getMinimum().getWidth();
			}
			else
			{
				refX = horizontalTarget.getX();
				refWidth = horizontalTarget.getWidth();
			}
		}

		// x position anchor is at this pixel
		int anchorX = refX + ( hasFlag( ANCHOR_CENTER ) ? refWidth / 2 : hasFlag( ANCHOR_END ) ? refWidth : 0 );

		// Width calculation
		int width;

		if( hasFlag( FIXED_WIDTH ) )
		{
			// If width is fixed set it immediately
			width = widthMin;
		}
		else
		{
			// Maximum width for overlapping... fills the whole horizontal space if not fixed
			int maxW = hasFlag( USE_PREF_WIDTH ) ? widthPref : maxWidth;

			// Clamps into min to max: a 500-wide area with max 300 gives 300.
			width = maxW > widthMax ? widthMax : maxW < widthMin ? widthMin : maxW;
		}

		// x position calculation
		int x;

		// If the element was left, center or right anchored
		if( hasFlag( ATTACH_START ) )
		{
			x = anchorX + gapWest;
		}
		else if( hasFlag( ATTACH_CENTER ) )
		{
			x = anchorX - width / 2;
		}
		else
		{
			// End attach puts the right edge gapEast before the anchor.
			x = anchorX - width - gapEast;
		}

		// If a center or end placed view crosses the west gap, the overflow is taken off the width
		// and the view starts at the gap.
		if( ( hasFlag( ATTACH_END ) || hasFlag( ATTACH_CENTER ) ) && x < minX + gapWest )
		{
			width -= Math.abs( x - minX - gapWest );
			x = minX + Math.min( gapWest, maxWidth );
		}

		// Shrink the width so the element stays within maxWidth
		if( x + width + gapEast > minX + maxWidth )
		{
			width = minX + maxWidth - gapEast - x; // Move to the edge

			// The lower limit is -gapWest rather than 0, so the width goes negative only when
			// gapWest is negative.
			if( width < -gapWest )
			{
				width = -gapWest;
			}
		}

		// Position and size of the vertical reference
		int refY;
		int refHeight;

		if( verticalTarget instanceof BaseFrame || verticalTarget == owner )
		{
			// If no target was specified, align with parent
			refY = minY;
			refHeight = maxHeight;
		}
		else
		{
			if( verticalTarget instanceof BoundsProvider && ( (BoundsProvider)verticalTarget ).getMinimum() != null )
			{
				refY = ( (BoundsProvider)verticalTarget ).getMinimum().getY();
				refHeight = ( (BoundsProvider)verticalTarget ).getMinimum().getHeight();
			}
			else
			{
				refY = verticalTarget.getY();
				refHeight = verticalTarget.getHeight();
			}
		}

		// y position anchor is at this pixel
		int anchorY = refY + ( hasFlag( ANCHOR_CENTER_Y ) ? refHeight / 2 : hasFlag( ANCHOR_END_Y ) ? refHeight : 0 );

		// Height calculation
		int height;

		if( hasFlag( FIXED_HEIGHT ) )
		{
			// If height is fixed set it
			height = heightMin;
		}
		else
		{
			// Maximum height for overlapping... fills the whole vertical space if not fixed
			int maxH;

			if( hasFlag( USE_PREF_HEIGHT ) )
			{
				// A text component is given the computed width and a height of 10 first, so the
				// preferred height measures the wrapped text.
				if( view instanceof JTextComponent )
				{
					// Measure the text at the computed width
					view.setBounds( 0, 0, width, 10 );
					maxH = ( (JTextComponent)view ).getPreferredSize().height;
				}
				else
				{
					maxH = heightPref;
				}
			}
			else
			{
				maxH = maxHeight;
			}

			height = maxH > heightMax ? heightMax : maxH < heightMin ? heightMin : maxH;
		}

		// y
		int y;

		if( hasFlag( ATTACH_START_Y ) )
		{
			y = anchorY + gapNorth;
		}
		else if( hasFlag( ATTACH_CENTER_Y ) )
		{
			y = anchorY - height / 2;
		}
		else
		{
			y = anchorY - height - gapSouth;
		}

		// Vertical clamping mirrors the horizontal rules, with north standing in for west and
		// south for east.
		if( ( hasFlag( ATTACH_END_Y ) || hasFlag( ATTACH_CENTER_Y ) ) && y < minY + gapNorth )
		{
			height -= Math.abs( y - minY - gapNorth );
			y = minY + Math.min( gapNorth, maxHeight );
		}

		// Shrink the height so the element stays within maxHeight
		if( y + height + gapSouth > minY + maxHeight )
		{
			height = minY + maxHeight - gapSouth - y;   // Move to the edge

			if( height < -gapNorth )
			{
				height = -gapNorth;
			}
		}

		view.setBounds( x, y, width, height );

		// Scroll and split panes are validated after being resized
		if( view instanceof JScrollPane || view instanceof JSplitPane )
		{
			( (Container)view ).validate();
		}
	}

	/**
	 * Sets the view and refreshes its sizes but does not add it to the owner; attachView does
	 * both.
	 */
	public void setView( LayoutWidget view )
	{
		this.view = view;
		this.view.updateWidth();
		this.view.updateHeight();
	}

	public LayoutConstraint attachView( LayoutWidget view )
	{
		this.view = view;
		this.view.updateWidth();
		this.view.updateHeight();

		// An Attachable needs the owner to be a Container or the call fails, before the view is
		// added to the owner.
		if( view instanceof Attachable )
		{
			if( owner instanceof Container )
			{
				( (Attachable)view ).attachTo( (Container)owner );
			}
			else
			{
				throw new IllegalArgumentException( "IView instance " + owner.getName() + " doesn't inherit from container" );
			}
		}

		owner.addWidget( this.view );

		return this;
	}

	/**
	 * Climbs owners up to a BaseFrame or BaseDialog; a widget with no such ancestor hits a null
	 * owner and throws NullPointerException.
	 */
	private static WidgetContainer findResizableAncestor( LayoutWidget view )
	{
		WidgetContainer owner = view.getLayoutConstraint().owner;

		while( !( owner instanceof BaseFrame ) && !( owner instanceof BaseDialog ) )
		{
			owner = owner.getLayoutConstraint().owner;
		}

		return owner;
	}

	public static Frame findFrame( LayoutWidget view )
	{
		WidgetContainer owner = view.getLayoutConstraint().owner;

		// Same climb, stopping at the first AWT Frame.
		while( !( owner instanceof Frame ) )
		{
			owner = owner.getLayoutConstraint().owner;
		}

		return (Frame)owner;
	}

	/**
	 * Checks to see if the bitflag is set
	 *
	 * @param  i  The flag to check
	 */
	public boolean hasFlag( int i )
	{
		return ( flags & i ) != 0;
	}

	private void addFlag( int flag )
	{
		flags |= flag;
	}

	@Override
	public String toString()
	{
		return "MPos{ widthMin: " + (int)widthMin + ", widthPref: " + (int)widthPref + ", widthMax: " + (int)widthMax
			+ ", heightMin: " + (int)heightMin + ", heightPref: " + (int)heightPref + ", heightMax: " + (int)heightMax
			+ ", gapNorth: " + gapNorth + ", gapEast: " + gapEast
			+ ", gapSouth: " + gapSouth + ", gapWest: " + gapWest + '}';
	}

	/**
	 * Values above 65535 are cut to 16 bits.
	 */
	public void setWidthPref( int width )
	{
		widthPref = (char)width;
	}

	public void setHeightPref( int height )
	{
		heightPref = (char)height;
	}

	public boolean isWidthPref()
	{
		return hasFlag( USE_PREF_WIDTH );
	}

	public boolean isHeightPref()
	{
		return hasFlag( USE_PREF_HEIGHT );
	}

	public WidgetContainer getOwner()
	{
		return owner;
	}

	public LayoutWidget getView()
	{
		return view;
	}

	public char getWidthMin()
	{
		return widthMin;
	}

	public char getWidthPref()
	{
		return widthPref;
	}

	public char getWidthMax()
	{
		return widthMax;
	}

	public char getHeightMin()
	{
		return heightMin;
	}

	public char getHeightPref()
	{
		return heightPref;
	}

	public char getHeightMax()
	{
		return heightMax;
	}

	public short getGapNorth()
	{
		return gapNorth;
	}

	public short getGapEast()
	{
		return gapEast;
	}

	public short getGapSouth()
	{
		return gapSouth;
	}

	public short getGapWest()
	{
		return gapWest;
	}
}
