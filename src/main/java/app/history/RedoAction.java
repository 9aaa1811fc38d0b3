package app.history;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button action that steps the bound history forward by one state.
 */
class RedoAction implements ActionListener{
	/**
	 * Set once at creation, so every click redoes on this same history.
	 */
	final UndoHistory history;
	
	RedoAction(UndoHistory pHistory){
		history = pHistory;
	}

	@Override
	public void actionPerformed(ActionEvent pE) {
		history.redo();
	}
}
