/*
 * Document listener that turns every insert, remove and attribute change event into a single
 * ChangeCallback call and drops the event details.
 */
package widgets;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DocumentChangeNotifier implements DocumentListener {
	private ChangeCallback listener;
	
	public DocumentChangeNotifier(ChangeCallback l) {
		listener = l;
	}
	
	@Override
	public void insertUpdate(DocumentEvent e) {
		listener.change();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		listener.change();		
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		listener.change();
	}
}
