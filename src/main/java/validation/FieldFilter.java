package validation;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import app.widget.InputField;
import widgets.TooltipBlinker;
import widgets.Validator;

/**
 * Binds a validator to a field: every edit goes through, and while the field holds text the
 * validator refuses, its border blinks and its tooltip shows. Empty text and the placeholder are
 * not checked.
 */
public class FieldFilter extends DocumentFilter
{
	protected final InputField input;
	protected final Validator<String> validator;
	private final TooltipBlinker blinker;

	/**
	 * Installs itself on the field's document and replaces any filter set before. The document
	 * must be an AbstractDocument, or the cast throws.
	 */
	public FieldFilter(InputField input, Validator<String> validator)
	{
		this.input = input;
		this.validator = validator;
		blinker = new TooltipBlinker(input);
		((AbstractDocument) input.getDocument()).setDocumentFilter(this);
	}

	@Override
	public void remove(FilterBypass fb, int offset, int length) throws BadLocationException
	{
		// The edit is applied first, so check sees the new text. No edit is ever refused.
		super.remove(fb, offset, length);
		check();
	}

	@Override
	public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException
	{
		super.insertString(fb, offset, string, attr);
		check();
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
	{
		super.replace(fb, offset, length, text, attrs);
		check();
	}

	private void check()
	{
		String text = input.getText();
		// A field showing its placeholder counts as empty and never blinks.
		boolean refused = !text.isEmpty() && !text.equals(input.getPlaceholder()) && !validator.isValid(text);
		// show and hide run only when the state changes, not on every edit.
		if (refused && !blinker.isShowing())
			blinker.show();
		else if (!refused && blinker.isShowing())
			blinker.hide();
	}
}
