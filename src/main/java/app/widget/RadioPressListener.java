package app.widget;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import theme.ThemeManager;

/**
 * Chooses the pressed icon from the state before the press is handled.
 */
class RadioPressListener extends MouseAdapter {

	final RadioButton radio;

	RadioPressListener(RadioButton radio) {
		this.radio = radio;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// A selected button shows the pressed radio-on icon, an unselected one the pressed radio-off
		// icon.
		if (radio.isSelected()) {
			radio.setPressedIcon(ThemeManager.getRadioOnPressedIcon());
		} else {
			radio.setPressedIcon(ThemeManager.getRadioOffPressedIcon());
		}
	}

}
