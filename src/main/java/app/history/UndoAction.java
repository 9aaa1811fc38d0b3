/*
 * Button listener whose every click calls undo on the UndoHistory it was given.
 */
package app.history;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UndoAction implements ActionListener{
	final UndoHistory history;
	
	UndoAction(UndoHistory pHistory){
		history = pHistory;
	}

	@Override
	public void actionPerformed(ActionEvent pE) {
		history.undo();
	}
}
