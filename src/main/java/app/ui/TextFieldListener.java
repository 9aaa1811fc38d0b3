/*
 * Change callback that parses the field's text into the owning IntGroup's value; non-numeric text
 * makes Integer.parseInt throw NumberFormatException.
 */
package app.ui;

import app.widget.InputField;
import widgets.ChangeCallback;

class TextFieldListener implements ChangeCallback {
	final InputField textField;
	final IntGroup owner;
	
	TextFieldListener(IntGroup pOwner, InputField pTextField) {
		owner = pOwner;
		textField = pTextField;
	}

	@Override
	public void change() {
		owner.value = Integer.parseInt(textField.getText());
	}

}
