/*
 * Tooltip for a select box that becomes acceptable once the selection differs from an initial
 * index. The constructor registers a ComboSelectionListener, which calls updateVisibility on each
 * selection change. That hides a visible balloon as soon as the choice is acceptable; showing the
 * balloon is left to callers through show.
 */
package tooltips;

import app.widget.SelectBox;

public class ComboBoxTip implements Tooltip {
	private SelectBox comboBox;
	private int initialIndex;
	private Balloon balloon;
	
	public ComboBoxTip(SelectBox comboBox, int initialIndex) {
		this.comboBox = comboBox;
		this.initialIndex = initialIndex;
		this.balloon = new Balloon(comboBox, null);
		comboBox.addSelectListener(new ComboSelectionListener(this));
	}
	
	final void updateVisibility() {
		if (balloon.isVisible() && isAcceptable()) {
			balloon.hide();
		}
	}
	
	@Override
	public ComboBoxTip setLocalizedTip(String tip) {
		balloon.setPrefixedTip(tip);
		return this;
	}
	
	@Override
	public ComboBoxTip setRawTip(String tip) {
		balloon.setPlainTip(tip);
		return this;
	}
	
	@Override
	public void show() {
		balloon.show();
	}
	
	@Override
	public boolean isAcceptable() {
		return comboBox.getSelectedIndex() != initialIndex;
	}
	
	@Override
	public Balloon getBalloon() {
		return balloon;
	}
}
