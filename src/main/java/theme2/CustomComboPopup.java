package theme2;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Combo box popup whose scroll pane takes the theme's look and is repainted on every selection
 * change.
 */
class CustomComboPopup extends BasicComboPopup {
	final CustomComboBoxUI ui;

	CustomComboPopup(CustomComboBoxUI ui, JComboBox comboBox) {
		super(comboBox);
		this.ui = ui;
		// super has already built scroller and list, so both can be styled and listened to only
		// from here.
		ui.owner.applyScrollPane(scroller);
		list.addListSelectionListener(new ScrollRepaintListener(this, scroller));
	}
}
