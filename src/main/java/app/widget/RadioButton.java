/*
 * Builds radio buttons that register with a layout constraint, join a ButtonGroup and take theme
 * colors, with chainable setters for text, tooltip and a select action. Whenever text or font
 * changes, the text width and font height plus fixed padding become the constraint's preferred
 * size. Selection is saved and restored as JSON under "sel".
 */
package app.widget;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.json.simple.JSONObject;
import app.ui.ItemAction;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import lang.Lang;
import lang.TooltipTarget;
import lang.TooltipText;
import layout.LayoutConstraint;
import theme.ThemeManager;

public class RadioButton extends JRadioButton implements LayoutWidget, TooltipTarget {

	private LayoutConstraint parentNode;
	private int stableKey = ViewRegistry.nextId();

	public static RadioButton[] createGroup(LayoutConstraint... ptrs) {
		return createGroupWith(new ButtonGroup(), ptrs);
	}

	/**
	 * Creates one button per constraint, in order, all in grp so that selecting one clears the
	 * rest. Passing no constraints gives an empty array.
	 */
	public static RadioButton[] createGroupWith(ButtonGroup grp, LayoutConstraint... ptrs) {
		RadioButton[] res = new RadioButton[ptrs.length];
		for (int q = 0; q < res.length; q++) {
			res[q] = new RadioButton(ptrs[q], grp);
		}
		return res;
	}

	public RadioButton(LayoutConstraint ptr, ButtonGroup grp) {
		parentNode = ptr;
		parentNode.attachView(this);
		grp.add(this);
		addPressListener();
		reset();
		ThemeManager.applyRadioButton(this);
	}

	public void addPressListener() {
		addMouseListener(new RadioPressListener(this));
	}

	/**
	 * If this is chained before withSelectAction, the selection runs no select action, because no
	 * item listener is registered yet.
	 */
	public RadioButton selectedByDefault() {
		super.setSelected(true);
		return this;
	}

	public RadioButton withSelectAction(ItemAction itemAction) {
		addItemListener(new ItemSelectListener(this, itemAction));
		return this;
	}

	@Override
	public void reset() {
		setForeground(ThemeManager.getRadioForeground());
	}

	@Override
	public void refresh() {
		throw new IllegalArgumentException();
	}

	/**
	 * The displayed text is the Lang entry for "ra." plus n, so the width is recomputed after it
	 * changes.
	 */
	public RadioButton withComponentName(String n) {
		setText(Lang.get("ra." + n));
		setName(n);
		updateWidth();
		return this;
	}

	public RadioButton withTooltip(String key, TooltipText rig) {
		rig.apply(this, "bu.tt." + key);
		return withComponentName(key);
	}

	@Override
	public RadioButton setTooltip(String tt) {
		setText(tt);
		updateWidth();
		return this;
	}

	/**
	 * Unlike withComponentName, this shows key as the text directly, with no Lang lookup.
	 */
	public RadioButton withHelpKey(String key, TooltipText rig) {
		rig.apply(this);
		return setTooltip(key);
	}

	public RadioButton withNameOnly(String key) {
		setName(key);
		return this;
	}

	public static int horizontalPadding() {
		return 30;
	}

	public static int verticalPadding() {
		return 2;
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

	@Override
	public void restoreState(JSONObject s) {
		// The value must be a Boolean. A change in selection fires item events, so restoring true
		// can run the select action.
		setSelected((boolean) s.get("sel"));
	}

	@Override
	public JSONObject captureState() {
		JSONObject s = new JSONObject();
		s.put("sel", isSelected());
		return s;
	}

	@Override
	public int getStateHash() {
		return stableKey * 31 + 19;
	}

	/**
	 * A font change alters the text metrics, so both preferred dimensions are recomputed.
	 */
	@Override
	public void setFont(Font f) {
		super.setFont(f);
		updateWidth();
		updateHeight();
	}

	/**
	 * Preferred width is the text width plus 30, so text 50 pixels wide gives 80. Revalidation
	 * runs only when the current width differs from that.
	 */
	@Override
	public void updateWidth() {
		if (parentNode != null && parentNode.isWidthPref()) {
			FontMetrics metrics = getFontMetrics(getFont());
			int size = metrics.stringWidth(getText());
			size += horizontalPadding();
			parentNode.setWidthPref(size);
			if (getWidth() != size) {
				parentNode.revalidate();
			}
		}
	}

	/**
	 * Preferred height is the font height plus 2, so a height of 16 gives 18.
	 */
	@Override
	public void updateHeight() {
		if (parentNode != null && parentNode.isHeightPref()) {
			FontMetrics fm = getFontMetrics(getFont());
			int h = fm.getHeight() + verticalPadding();
			parentNode.setHeightPref(h);
		}
	}

	public int getSuggestedWidth() {
		return parentNode.getWidthPref();
	}

	public int getSuggestedHeight() {
		return parentNode.getHeightPref();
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
