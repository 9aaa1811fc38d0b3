/*
 * Hidden icon button in alert colors, attached to a control, that holds a tip text. The text
 * appears as the button's tooltip and, on click, in a note dialog opened through
 * TipActionListener. The text is either plain or a Lang key with a "hi." prefix, and show and hide
 * only toggle the button's visibility.
 */
package tooltips;

import app.widget.LayoutWidget;
import app.widget.ShapedButton;
import lang.Lang;
import lang.TooltipText;
import layout.LayoutConstraint;
import theme.ThemeManager;

public class Balloon {
	private ShapedButton popup;
	private String tipText;
	
	private boolean prefixed;
	
	public Balloon(LayoutWidget control) {
		this(control, null);
	}
	
	public Balloon(LayoutWidget control, LayoutConstraint locality) {
		if (locality == null) {
			// When no constraint is given, a default one is parsed against the control.
			locality = LayoutConstraint.parse("[]30<>,||<>s<>", control);
		}
		
		popup = new ShapedButton(locality, new TipActionListener(this, control))
				.setTooltip("!");
		
		popup.setIconOnly(true);
		popup.setOpaque(true);
		
		popup.setForeground(ThemeManager.getAlertForeground());
		popup.setBackground(ThemeManager.getAlertBackground());
		
		popup.setVisible(false);
	}
	
	public Balloon setPrefixedTip(String localizedText) {
		this.tipText = localizedText;
		this.prefixed = true;
		popup.setTooltipText(new TooltipText(getTipText()));
		
		return this;
	}
	
	public Balloon setPlainTip(String text) {
		this.tipText = text;
		this.prefixed = false;
		popup.setTooltipText(new TooltipText(getTipText()));
		
		return this;
	}
	
	final String getTipText() {
		// A prefixed key "name" is looked up as "hi.name" each time this runs.
		return prefixed?  Lang.get("hi." + tipText) : tipText;
	}
	
	public boolean isVisible() {
		return popup.isVisible();
	}
	
	public void show() {
		popup.setVisible(true);
	}
	
	public void hide() {
		popup.setVisible(false);
	}
	
	public ShapedButton getPopup() {
		return popup;
	}
}
