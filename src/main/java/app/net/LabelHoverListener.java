/*
 * Mouse listener for a structure-name label. It uses the emphasis font while the pointer is over
 * the label and restores the menu font on exit. On press it opens the entry's project, or page 14
 * when the project id is -1.
 */
package app.net;

import app.gui.MainFrame;
import app.gui.UiConstants;
import app.pagelist.ProjectEntry;
import app.widget.ComponentHolder;
import placed.StructureTemplate;
import theme.ThemeManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LabelHoverListener extends MouseAdapter {
	LabelHoverListener(ComponentHolder label, StructureTemplate entry) {
		super();
		this.label = label;
		this.entry = entry;
	}

	final ComponentHolder label;

	final StructureTemplate entry;

	@Override
	public void mouseEntered(MouseEvent e) {
		this.label.setFont(UiConstants.EMPHASIS_FONT);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		this.label.setFont(ThemeManager.getMenuFont());
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (this.entry.getProjectId() == -1)
			MainFrame.showPage(14);
		else
			MainFrame.openManifest(new ProjectEntry(this.entry.getProjectId(), false));
	}
}
