/*
 * Handles a click on a shape button. When a different shape is chosen, it removes the old options
 * panel, stores the new index and rebuilds the form through showMode(1). Every click then moves
 * selectionMarker under the clicked button.
 */
package app.net;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.gui.MainFrame;
import app.ui2.ContainerPanel;
import app.widget.ShapedButton;

class ShapeSelectAction implements ActionListener
{
	private int shapeId;
	
	ShapeSelectAction(int shapeId)
	{
		this.shapeId = shapeId;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (ShapePlacerPanel.selectedShape != shapeId)
		{
			if (ShapePlacerPanel.optionsPanel != null)
			{
				ContainerPanel panel = MainFrame.getPanels()[9];
				panel.removeWidget(ShapePlacerPanel.optionsPanel);
				panel.revalidate();
				panel.repaint();
			}
			ShapePlacerPanel.selectedShape = shapeId;
			ShapePlacerPanel.showMode(1);
		}
		ShapedButton btn = ShapePlacerPanel.shapeButtons[shapeId];
		// underline marker below the selected shape button
		ShapePlacerPanel.selectionMarker.setBounds(btn.getX()+5, btn.getY()+btn.getHeight()+5, btn.getWidth()-10, 3);
	}
}
