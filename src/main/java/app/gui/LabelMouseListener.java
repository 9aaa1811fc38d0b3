/*
 * Turns a label into a link to an entry's creator. Hovering swaps in the underlined emphasis font,
 * leaving restores the plain menu font, and pressing opens that creator's page through
 * MainFrame.openManifest.
 */
package app.gui;

import app.widget.ComponentHolder;
import app.pagelist.CreationPanel;
import app.pagelist.ProjectEntry;
import theme.ThemeManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LabelMouseListener extends MouseAdapter {
	final ComponentHolder label;
	final ProjectEntry entry;

	LabelMouseListener(ComponentHolder label, ProjectEntry entry) {
		this.label = label;
		this.entry = entry;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		label.setFont(UiConstants.EMPHASIS_FONT);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		label.setFont(ThemeManager.getMenuFont());
	}

	@Override
	public void mousePressed(MouseEvent e) {
		MainFrame.openManifest(new CreationPanel(entry.getCreatorId()));
	}
}
