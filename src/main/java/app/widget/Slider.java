/*
 * Wraps a Swing slider as a layout widget that registers with its layout constraint and reports
 * changes to the given listener. The constructors chain so that range, start value and orientation
 * are applied in that order. Chainable setters add tick spacing and text labels at chosen values.
 * The value is saved and restored as JSON under "val", and a component name can preset it from a
 * Lang entry.
 */
package app.widget;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeListener;

import org.json.simple.JSONObject;
import app.log.Log;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import lang.Lang;
import lang.TooltipTarget;
import lang.TooltipText;
import layout.LayoutConstraint;
import theme.ThemeManager;

public class Slider extends JSlider implements LayoutWidget, TooltipTarget {

	private LayoutConstraint parentNode;
	private int stableKey = ViewRegistry.nextId();

	public Slider(LayoutConstraint ptr, ChangeListener listener) {
		parentNode = ptr;
		this.parentNode.attachView(this);

		// The listener is added before the range and value are set, so it also hears the changes
		// made by the chained constructors.
		addChangeListener(listener);
		reset();
		ThemeManager.applySlider(this);
	}

	public Slider(LayoutConstraint parentNode, int min, int max, ChangeListener listener) {
		this(parentNode, listener);
		setMinimum(min);
		setMaximum(max);
	}

	/**
	 * The range is set before the start value because the slider clamps values into its range.
	 * With the default range of 0 to 100, a start of 150 set first would become 100; here min 100
	 * and max 200 come first, so 150 stays.
	 */
	public Slider(LayoutConstraint parentNode, int start, int min, int max, ChangeListener listener) {
		this(parentNode, min, max, listener);
		setValue(start);
	}

	public Slider(LayoutConstraint parentNode, int orientation, int start, int min, int max, ChangeListener listener) {
		this(parentNode, start, min, max, listener);
		setOrientation(orientation);
	}

	public Slider withDefaultTicks() {
		return setTickSpacing(5, 25);
	}

	public Slider setTickSpacing(int a, int b) {
		setMinorTickSpacing(a);
		setMajorTickSpacing(b);
		return this;
	}

	public Slider setLabelsByText(int[] where, String[] labels) {
		if(where.length!=labels.length) {
			throw new IllegalArgumentException("");
		}else {
			JLabel[] otherLabels=new JLabel[labels.length];
			for(int q=0;q<otherLabels.length;q++) {
				otherLabels[q]=new JLabel(labels[q]);
			}
			return setLabels(where,otherLabels);
		}
	}
	
	/**
	 * Both arrays must be the same length. A repeated position keeps the later label, and
	 * Hashtable rejects a null label with a NullPointerException.
	 */
	public Slider setLabels(int[] where, JLabel[] labels) {
		if(where.length!=labels.length) {
			throw new IllegalArgumentException("");
		}else {
			Hashtable<Integer,JLabel> table=new Hashtable<Integer,JLabel>();
			for(int q=0;q<where.length;q++) {
				table.put(where[q],labels[q]);
			}
			setLabelTable(table);
			setPaintLabels(true);
		}
		return this;
	}
	
	@Override
	public void reset() {
	}

	@Override
	public void refresh() {
		throw new IllegalArgumentException();
	}

	/**
	 * A Lang entry that doesn't parse as an integer is logged and the value is left as it was; the
	 * name is set either way.
	 */
	public Slider withComponentName(String n) {
		try {
			setValue(Integer.parseInt(Lang.get("sl." + n)));
		} catch (Exception err) {
			Log.logThrowable(err);
		}
		setName(n);
		return this;
	}

	public Slider withTooltip(String key, TooltipText rig) {
		rig.apply(this, "sl.tt." + key);
		return withComponentName(key);
	}

	@Override
	public Slider setTooltip(String tt) {
		try {
			setValue(Integer.parseInt(tt));
		} catch (Exception err) {
			Log.logThrowable(err);
		}
		return this;
	}

	/**
	 * setTooltip parses key as the new value; no lookup is done.
	 */
	public Slider withHelpKey(String key, TooltipText rig) {
		rig.apply(this);
		return setTooltip(key);
	}

	public Slider withNameOnly(String key) {
		setName(key);
		return this;
	}

	private int offsetX;
	private int offsetY;

	@Override
	public void setOffset(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	@Override
	public int getKey() {
		return stableKey;
	}

	@Override
	public int getOffsetX() {
		return offsetX;
	}

	@Override
	public int getOffsetY() {
		return offsetY;
	}

	@Override
	public boolean isVisibleToLayout() {
		return true;
	}

	/**
	 * The stored value must be a Long, as json-simple's parser gives for whole numbers. It is
	 * narrowed to int and clamped into the slider's range.
	 */
	@Override
	public void restoreState(JSONObject s) {
		this.setValue((int) ((long) s.get("val")));
	}

	@Override
	public JSONObject captureState() {
		JSONObject s = new JSONObject();
		s.put("val", this.getValue());
		return s;
	}

	@Override
	public int getStateHash() {
		return stableKey * 31 + 43;
	}

	@Override
	public void updateWidth() {
	}

	@Override
	public void updateHeight() {
	}

	@Override
	public void setLayoutConstraint(LayoutConstraint g) {
		parentNode = g;
		parentNode.setView(this);
	}

	@Override
	public LayoutConstraint getLayoutConstraint() {
		return parentNode;
	}

	@Override
	public ViewItem setViewName(String name) {
		return withNameOnly(name);
	}

	@Override
	public ViewItem setLabelKey(String name) {
		return withComponentName(name);
	}

	@Override
	public TooltipTarget setTooltipWithText(String s, TooltipText tooltips) {
		return withHelpKey(s, tooltips);
	}

	@Override
	public TooltipTarget setTooltipWithKey(String key, TooltipText rig) {
		return withTooltip(key, rig);
	}
}
