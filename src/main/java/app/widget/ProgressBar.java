/*
 * Wraps a Swing progress bar as a layout widget that registers with its layout constraint on
 * creation and takes its colors from the theme. It saves and restores its current value as JSON
 * under "val". Its preferred height is the font height plus a fixed spacing.
 */
package app.widget;

import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JProgressBar;

import org.json.simple.JSONObject;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import lang.TooltipTarget;
import lang.TooltipText;
import layout.LayoutConstraint;
import theme.ThemeManager;

public class ProgressBar extends JProgressBar implements LayoutWidget, TooltipTarget {

	private LayoutConstraint parentNode;
	private int stableKey = ViewRegistry.nextId();

	public ProgressBar(LayoutConstraint parentNode) {
		this.parentNode = parentNode;
		this.parentNode.attachView(this);
		ThemeManager.applyProgressBar(this);
	}

	public ProgressBar(LayoutConstraint parentNode, int min, int max) {
		this(parentNode);
		setMinimum(min);
		setMaximum(max);
	}

	public ProgressBar indeterminate() {
		setIndeterminate(true);
		return this;
	}

	@Override
	public void reset() {
		setForeground(ThemeManager.getProgressForeground());
		setBackground(ThemeManager.getProgressBackground());
	}

	@Override
	public void refresh() {
		throw new IllegalArgumentException();
	}

	public ProgressBar withComponentName(String n) {
		setName(n);
		return this;
	}

	/**
	 * The tooltip key is "pr.tt." plus key, and the key also becomes the component name.
	 */
	public ProgressBar withTooltip(String key, TooltipText rig) {
		rig.apply(this, "pr.tt." + key);
		return withComponentName(key);
	}

	/**
	 * Plain tooltip text is rejected; tooltips go through withTooltip or withHelpKey instead.
	 */
	@Override
	public ProgressBar setTooltip(String tt) {
		throw new IllegalArgumentException("not supported");
	}

	public ProgressBar withHelpKey(String key, TooltipText rig) {
		rig.apply(this);
		return this;
	}

	public ProgressBar withNameOnly(String key) {
		setName(key);
		return this;
	}

	public void applyTooltip(TooltipText rig) {
		rig.apply(this);
	}

	@Override
	public Point getToolTipLocation(MouseEvent e) {
		return ThemeManager.getPoint(this);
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
	 * narrowed to int, and the bar's model keeps it within minimum and maximum.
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

	/**
	 * Based only on the key, so it doesn't change with the value; a key of 5 gives 5*31+13 = 168.
	 */
	@Override
	public int getStateHash() {
		return stableKey * 31 + 13;
	}

	@Override
	public void updateWidth() {
	}

	/**
	 * The height is written every time, without an isHeightPref check; a font height of 16 gives
	 * 16 + 10 = 26.
	 */
	@Override
	public void updateHeight() {
		FontMetrics fm = getFontMetrics(getFont());
		int h = fm.getHeight() + defaultSpacing();
		parentNode.setHeightPref(h);
	}

	public int getSuggestedWidth() {
		return parentNode.getHeightPref();//weird I know.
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

	/**
	 * Extra pixels that updateHeight adds to the font height.
	 */
	public static int defaultSpacing() {
		return 10;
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
