/*
 * Document filter for an input field that also acts as a Tooltip. Each remove, insert or replace
 * first runs the parent filter, then hides a visible balloon once the field's text counts as
 * acceptable.
 */
package tooltips;

import app.widget.InputField;
import layout.LayoutConstraint;
import validation.FieldFilter;
import widgets.Validator;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class TextFieldTip extends FieldFilter implements Tooltip {
	private Balloon balloon;
	
	/**
	 * False by default, so text equal to the placeholder is rejected until
	 * setAcceptPlaceholder(true) is called.
	 */
	private boolean acceptPlaceholder;
	
	public TextFieldTip(InputField widget, Validator<String> validator) {
		this(widget, validator, null);
	}
	
	public TextFieldTip(InputField widget, Validator<String> validator, LayoutConstraint locality) {
		super(widget, validator);
		this.balloon = new Balloon(widget, locality);
	}
	
	@Override
	public TextFieldTip setLocalizedTip(String tip) {
		balloon.setPrefixedTip(tip);
		return this;
	}
	
	@Override
	public TextFieldTip setRawTip(String tip) {
		balloon.setPlainTip(tip);
		return this;
	}
	
	@Override
	public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
		super.remove(fb, offset, length);
		updateVisibility();
	}
	
	@Override
	public void insertString(FilterBypass fb, int offset, String str, AttributeSet attr) throws BadLocationException {
		super.insertString(fb, offset, str, attr);
		updateVisibility();
	}
	
	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		super.replace(fb, offset, length, text, attrs);
		updateVisibility();
	}
	
	private void updateVisibility() {
		// This only hides the balloon; it shows again only through show, for example from
		// TipManager.validateAll.
		if (balloon.isVisible() && isAcceptable()) {
			balloon.hide();
		}
	}
	
	@Override
	public void show() {
		balloon.show();
	}
	
	@Override
	public boolean isAcceptable() { 
		String text = input.getText();
		// Empty text fails before the validator runs, and text equal to the placeholder fails
		// unless acceptPlaceholder is set, even if the validator would pass it.
		return !text.isEmpty() && (acceptPlaceholder || !input.getPlaceholder().equals(text)) && validator.isValid(text);
	}
	
	public void setAcceptPlaceholder(boolean acceptPlaceholder) {
		this.acceptPlaceholder = acceptPlaceholder;
	}
	
	@Override
	public Balloon getBalloon() {
		return balloon;	
	}
}
