/*
 * Clears IllegalWindow's single instance when its window starts closing, so the next open() builds
 * a new window.
 */
package app.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {
	final IllegalWindow owner;

	WindowCloseHandler(IllegalWindow window) {
		this.owner = window;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		IllegalWindow.instance = null;
	}
}
