/*
 * Gives a label a hover effect and makes it a link to a creator page: entering switches to the
 * emphasis font, leaving restores the theme's menu font, and pressing opens a CreationPanel for
 * the template's creator id in the main frame.
 */
package app.net;

import app.gui.MainFrame;
import app.gui.UiConstants;
import app.pagelist.CreationPanel;
import app.widget.ComponentHolder;
import placed.StructureTemplate;
import theme.ThemeManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FontHoverListener extends MouseAdapter
{
	final ComponentHolder label;
	final StructureTemplate template;
	
	FontHoverListener(ComponentHolder label, StructureTemplate template)
	{
		this.label = label;
		this.template = template;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mouseEntered(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseEntered(MouseEvent event)
	{
		label.setFont(UiConstants.EMPHASIS_FONT);
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mouseExited(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseExited(MouseEvent event)
	{
		label.setFont(ThemeManager.getMenuFont());
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(MouseEvent event)
	{
		// Uses the template passed at construction, so each label opens the creator of its own
		// template.
		MainFrame.openManifest(new CreationPanel(template.getCreatorId()));
	}
}
