/*
 * Keeps one boolean shared by radio buttons and checkboxes. Each added widget is set to the
 * current value and gets a listener that copies its selection back into the package-visible
 * selected field, and setSelected pushes a new value out to every widget.
 */
package app.ui;

import app.widget.CheckBox;
import app.widget.LayoutWidget;
import app.widget.RadioButton;

import java.util.LinkedList;

public class BooleanGroup {
	private LinkedList<LayoutWidget> items;
	boolean selected;
	
	public BooleanGroup(boolean pSelected){
		selected = pSelected;
		items = new LinkedList<LayoutWidget>();
	}
	
	public void addCheckBox(RadioButton pCheckBox){
		items.add(pCheckBox);
		pCheckBox.setSelected(selected);
		pCheckBox.addItemListener(new CheckBoxListener(this, pCheckBox));
	}
	
	public void addToggle(CheckBox pToggle){
		items.add(pToggle);
		pToggle.setSelected(selected);
		pToggle.addItemListener(new ToggleListener(this, pToggle));
	}

	public void setSelected(boolean pSelected){
		selected = pSelected;
		for (LayoutWidget e : items){
			if (e instanceof RadioButton){
				((RadioButton)e).setSelected(selected);
			} else if (e instanceof CheckBox){
				((CheckBox)e).setSelected(selected);
			} else {
				// items is private and filled only by the two add methods, so this branch is not
				// reached.
				throw new IllegalArgumentException();
			}
		}
	}
	
	public boolean isSelected(){
		return selected;
	}
}
