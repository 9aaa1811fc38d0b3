package app.history;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Saves the bound history when its window closes.
 */
class WindowCloseListener extends WindowAdapter{
	final UndoHistory history;
	
	WindowCloseListener(UndoHistory pHistory){
		history = pHistory;
	}

	@Override
	public void windowClosing(WindowEvent pE) {
		// save writes the states up to the current one, so the live state is committed and made
		// current first.
		history.commit();
		// Going to the newest state makes save include the state just committed.
		history.goToNewest();
		history.save();
	}
}
