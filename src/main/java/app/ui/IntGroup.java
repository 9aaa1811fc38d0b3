/*
 * Keeps one int shared by select boxes, input fields and sliders. Each added widget is set to the
 * current value and gets a listener that writes its value back into the package-visible value
 * field, and setValue pushes a new value out to every widget.
 */
package app.ui;

import app.widget.InputField;
import app.widget.LayoutWidget;
import app.widget.SelectBox;
import app.widget.Slider;

import java.util.LinkedList;

public class IntGroup {

	private LinkedList<LayoutWidget> items;
	/**
	 * For select boxes the value is used as the selected index.
	 */
	int value;
	
	public IntGroup(int pValue){
		value = pValue;
		items = new LinkedList<LayoutWidget>();
	}
	
	public void addComboBox(SelectBox pComboBox){
		items.add(pComboBox);
		pComboBox.setSelectedIndex(value);
		pComboBox.addSelectListener(new ComboBoxListener(this, pComboBox));
	}
	
	/**
	 * InputField.setTooltip sets the field's text, so the field shows the value.
	 */
	public void addTextField(InputField pTextField){
		items.add(pTextField);
		pTextField.setTooltip(value + "");
		pTextField.addChangeListener(new TextFieldListener(this, pTextField));
	}

	public void addSpinner(Slider pSpinner){
		items.add(pSpinner);
		pSpinner.setValue(value);
		pSpinner.addChangeListener(new SpinnerListener(this, pSpinner));
	}
	
	public void setValue(int pValue){
		value = pValue;
		for (LayoutWidget e : items){
			if (e instanceof SelectBox){
				((SelectBox)e).setSelectedIndex(value);
			} else if (e instanceof InputField){
				((InputField)e).setTooltip(Integer.toString(value));
			} else if (e instanceof Slider){
				((Slider)e).setValue(value);
			} else {
				// items is private and filled only by the three add methods, so this branch is not
				// reached.
				throw new IllegalArgumentException();
			}
		}
	}
	
	public int getValue(){
		return value;
	}

}
