/*
 * Toggles a frame between normal and maximized on F11; keyFree blocks auto-repeat while the key is
 * held, and releasing any key resets it.
 */
package theme2;

import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

	class FullscreenKeyListener extends KeyAdapter {
		boolean keyFree = true;
		final JFrame frame;
		final DefaultComponentDecorator owner;

		FullscreenKeyListener(DefaultComponentDecorator owner, JFrame frame) {
			this.owner = owner;
			this.frame = frame;
		}

		@Override
		public void keyReleased(KeyEvent e) {
			keyFree = true;
		}

		@Override
		public void keyPressed(KeyEvent e) {
			if (keyFree) {
				if (e.getKeyCode() == KeyEvent.VK_F11) {
					// Any state other than exactly NORMAL, such as maximized in one direction,
					// returns to NORMAL.
					if (frame.getExtendedState() == Frame.NORMAL) {
						frame.setExtendedState(Frame.MAXIMIZED_BOTH);
					} else {
						frame.setExtendedState(Frame.NORMAL);
					}
					keyFree = false;
				}
			}
		}
	}
