/*
 * Holds an ordered list of tooltips and checks them together: validateAll shows each tip whose
 * input is not acceptable and reports whether all passed. The add helpers build field tips whose
 * plain text is the validator's description, or combo tips whose plain text is the given text.
 */
package tooltips;

import app.widget.InputField;
import app.widget.SelectBox;
import lang.TooltipText;
import widgets.Validator;

import java.util.LinkedList;

public class TipManager {
	private LinkedList<Tooltip> tips = new LinkedList<>();

	public void add(Tooltip tip) {
		tips.add(tip);
	}
	
	public void addTips(Validator<String> validator, InputField... widgets) {
		// Fields added this way reject placeholder text.
		addForcedTips(validator, false, widgets);
	}
	
	public void addForcedTips(Validator<String> validator, boolean acceptPlaceholder, InputField... widgets) {
		for (InputField widget :  widgets) {
			TextFieldTip tip = new TextFieldTip(widget, validator);
			tip.setAcceptPlaceholder(acceptPlaceholder);
			String text = validator.describe();
			
			tip.getBalloon().getPopup().setTooltipText(new TooltipText(text));
			tip.getBalloon().setPlainTip(text);
			
			tips.add(tip);
		}
	}

	public void addComboTip(int initialIndex, SelectBox combo, String text) {
		combo.bindTooltip(new TooltipText(text));
		
		ComboBoxTip tip = new ComboBoxTip(combo, initialIndex);
		tip.getBalloon().getPopup().setTooltipText(new TooltipText(text));
		tip.getBalloon().setPlainTip(text);
		
		tips.add(tip);
	}
	
	public void clear() {
		tips.clear();
	}
	public boolean remove(Tooltip tip) {
		return tips.remove(tip);
	}
	
	public boolean validateAll() {
		// The loop keeps going after a failure so every invalid input shows its balloon; an empty
		// list returns true.
		boolean allValid = true;
		for (Tooltip tip : tips) {
			if (!tip.isAcceptable()) {
				tip.show();
				allValid = false;
			}
		}
		return allValid;
	}
}
