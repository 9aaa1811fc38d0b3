/*
 * Runnable that switches its owner component's border four times, 400 ms apart, then clears the
 * owner's blinking flag.
 */
package widgets;

import javax.swing.SwingUtilities;

import theme.ThemeManager;

class BlinkTask implements Runnable {
	final TooltipBlinker owner;
	
	BlinkTask(TooltipBlinker owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		for (int i = 0; i < 4; i++) {
			final int step = i;
			// The border is changed on the event thread, in turn with hide().
			SwingUtilities.invokeLater(() -> {
				// Even steps use the field border; odd steps restore the focus-dependent border
				// that hide also sets.
				if (step % 2 == 0) {
					owner.component.setBorder(ThemeManager.getFieldBorder());
				} else {
					owner.component.setBorder(owner.component.isFocusOwner()?  
							ThemeManager.getButtonBorder() : 
							ThemeManager.getPanelBorder());
				}
			});
			try { Thread.sleep(400); } catch (InterruptedException e) { e.printStackTrace(); }
		}
		// Cleared last so startBlinking can launch a new blink afterwards.
		owner.blinking.set(false);
	}
}
