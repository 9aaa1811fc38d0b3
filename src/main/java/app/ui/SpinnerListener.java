/*
 * Change listener that copies the slider's current value into the owning IntGroup's value on every
 * change event.
 */
package app.ui;

import app.widget.Slider;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpinnerListener implements ChangeListener {
	final Slider spinner;
	final IntGroup owner;
	
	SpinnerListener (IntGroup pOwner, Slider pSpinner){
		owner = pOwner;
		spinner = pSpinner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.value = spinner.getValue();
	}
}
