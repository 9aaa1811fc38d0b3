/*
 * Marks a Swing component by changing its border and runs the component's "postTip" action, if one
 * is bound. show starts at most one BlinkTask at a time, guarded by the atomic blinking flag that
 * BlinkTask clears when it finishes, while hide restores the focus-dependent border at once.
 */
package widgets;

import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Action;
import javax.swing.JComponent;

import theme.ThemeManager;

public class TooltipBlinker {
	AtomicBoolean blinking = new AtomicBoolean(false);
	
	JComponent component;
	private boolean showing;
	
	public TooltipBlinker(JComponent component) {
		this.component = component;
	}
	
	public void show() {
		showing = true;
		startBlinking();
		postTip();
	}
	
	public void hide() {
		showing = false;
		component.setBorder(component.isFocusOwner()?  
				 ThemeManager.getButtonBorder() : 
				 ThemeManager.getPanelBorder());
		postTip();
	}
	
    private void postTip() {
		Action a = component.getActionMap().get("postTip");
		// Components without this action still get the border change, and nothing is posted.
		if (a != null) {
			a.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, ""));
		}
	}
	
	private void startBlinking() {
		if (blinking.compareAndSet(false, true)) {
			// The thread times the blink; it hands each border change to the Swing event thread.
			new Thread(new BlinkTask(this)).start();
		}
	}
	
	public void setComponent(JComponent component) {
		this.component = component;
	}

	public boolean isShowing() {
		return showing;
	}
}
