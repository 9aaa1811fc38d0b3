/*
 * Repaints the whole scroll pane on every list selection change; the event, including its
 * adjusting flag, is not read, so each step of a drag repaints.
 */
package theme2;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

	class ScrollRepaintListener implements ListSelectionListener {
		final JScrollPane scrollPane;
		final CustomComboPopup popup;

		ScrollRepaintListener(CustomComboPopup popup, JScrollPane scrollPane) {
			this.popup = popup;
			this.scrollPane = scrollPane;
		}

		@Override
		public void valueChanged(ListSelectionEvent e) {
			scrollPane.repaint();
		}
	}
