/*
 * Themed popup menu that builds styled items, submenus and separators for itself. installOn
 * attaches a PopupMouseListener bound to this menu to each component and records every pairing, so
 * detachListeners can later remove them all. show runs every registered shown listener after the
 * popup appears, and showForRightClick opens the menu only for the third mouse button.
 */
package menu;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.LinkedList;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import theme.ThemeManager;
import app.ui.Pair;

public class ContextMenu extends JPopupMenu
{
	/**
	 * Created lazily by addShownListener; null means no listener was ever added.
	 */
	private LinkedList<ShownListener> shownListeners;
	private LinkedList<Pair<Component,MouseListener>> mouseBindings = new LinkedList<>();

	public ContextMenu()
	{
		super();

		setBorder( ThemeManager.getFocusBorder() );
		setBackground( ThemeManager.getItemBackground() );
	}

	/**
	 * Sends the plain JPopupMenu text add through addItem so the new item gets the theme styling.
	 */
	@Override
	public JMenuItem add( String text )
	{
		return addItem( text );
	}

	public StyledMenuItem addItem( String text )
	{
		StyledMenuItem item = new StyledMenuItem().withText( text );
		add( item );
		return item;
	}

	public StyledMenu addSubmenu()
	{
		StyledMenu menu = new StyledMenu();
		add( menu );
		return menu;
	}

	public StyledMenu addLabeledSubmenu( String text )
	{
		StyledMenu menu = new StyledMenu().withText( text );
		add( menu );
		return menu;
	}

	public ContextMenu appendSeparator()
	{
		add( new MenuSeparator() );
		return this;
	}

	public void installOn( Container container )
	{
		// Recurses depth first, so every descendant gets a listener before the container itself
		// does.
		for( int i = 0; i < container.getComponentCount(); i++ )
		{
			if( container.getComponent( i ) instanceof Container )
			{
				installOn( (Container)container.getComponent( i ) );
			}
			else
			{
				installOn( container.getComponent( i ) );
			}
		}

		installOn( new Component[]{ container } );
	}

	public void installOn( Component... components )
	{
		for( Component component : components )
		{
			// Null entries are skipped. Installing on the same component twice adds a second
			// listener and a second recorded binding.
			if( component != null )
			{
				PopupMouseListener listener = new PopupMouseListener( this );
				mouseBindings.add( new Pair<Component,MouseListener>( component, listener ) );
				component.addMouseListener( listener );
			}
		}
	}

	void showForRightClick( MouseEvent event )
	{
		// The event source is cast to JComponent, so the event must come from a Swing component.
		if( event.getButton() == MouseEvent.BUTTON3 )
		{
			// If it was the right button show the popup menu
			JComponent component = (JComponent)event.getSource();
			component.requestFocus();
			show( component, event.getX(), event.getY() );
		}
	}

	@Override
	public void show( Component component, int x, int y )
	{
		// Listeners run after super.show, so the popup is already displayed when shown() fires.
		super.show( component, x, y );

		if( shownListeners != null )
		{
			for( ShownListener listener : shownListeners )
				listener.shown();
		}
	}

	public void addShownListener( ShownListener listener )
	{
		if( shownListeners == null )
		{
			shownListeners = new LinkedList<>();
		}

		shownListeners.add( listener );
	}

	/**
	 * Removes every mouse listener added by installOn; the menu can be installed again afterwards.
	 */
	public void detachListeners()
	{
		for( Pair<Component,MouseListener> pair : mouseBindings )
		{
			pair.getFirst().removeMouseListener( pair.getSecond() );
		}

		mouseBindings.clear();
	}
}
