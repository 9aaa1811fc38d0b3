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
		// A selected button shows the minimise icon while pressed, an unselected one the maximise
		// icon.
		if (radio.isSelected()) {
			radio.setPressedIcon(ThemeManager.getMinimizeIcon());
		} else {
			radio.setPressedIcon(ThemeManager.getMaximizeIcon());
		}
	}

}
