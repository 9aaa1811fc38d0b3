/*
 * Combo-box UI delegate that builds a south-pointing arrow button in ThemeManager colors and a
 * CustomComboPopup, and keeps the DefaultComponentDecorator that created it.
 */
package theme2;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

import theme.ThemeManager;

class CustomComboBoxUI extends BasicComboBoxUI {
	final DefaultComponentDecorator owner;

	CustomComboBoxUI(DefaultComponentDecorator owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected JButton createArrowButton() {
		// Colors are read once here, when the button is built.
		return new BasicArrowButton(BasicArrowButton.SOUTH, ThemeManager.getColorM(), ThemeManager.getColorL(), ThemeManager.getColorL(), ThemeManager.getColorL());
	}

	@Override
	protected ComboPopup createPopup() {
		return new CustomComboPopup(this, comboBox);
	}
}
