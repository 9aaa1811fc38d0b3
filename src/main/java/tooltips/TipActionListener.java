/*
 * Click handler for a balloon's button that opens a note dialog on the frame containing the
 * control and shows the tip text as resolved at click time.
 */
package tooltips;

import app.ui2.NoteDialogs;
import app.widget.LayoutWidget;
import layout.LayoutConstraint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TipActionListener implements ActionListener {
	final LayoutWidget control;
	final Balloon balloon;
	
	TipActionListener(Balloon balloon, LayoutWidget control) {
		this.balloon = balloon;
		this.control = control;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		NoteDialogs.create(LayoutConstraint.findFrame(control), balloon.getTipText());
	}
}
