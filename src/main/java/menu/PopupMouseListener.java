package menu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the menu on a right click of the component it is installed on.
 */
class PopupMouseListener extends MouseAdapter
{
	final ContextMenu menu;

	PopupMouseListener( ContextMenu menu )
	{
		this.menu = menu;
	}

	@Override
	public void mouseReleased( MouseEvent event )
	{
		// Every release is passed on; which button opens the menu is left to showForRightClick.
		menu.showForRightClick( event );
	}
}
