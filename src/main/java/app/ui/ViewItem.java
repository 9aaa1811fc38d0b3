/*
 * Contract for a laid-out widget that can capture and restore state. Its int key is matched by
 * UndoHistory.applyEntry against numeric JSON keys, and its name by ViewPaths against path
 * segments; ViewPaths skips items not visible to layout.
 */
package app.ui;

import core.Identified;
import app.effects.ShadowTarget;
import app.history.StateHolder;

public interface ViewItem extends ShadowTarget, Identified, StateHolder {
	public void reset();
	public void refresh();
	public void setName(String pName);
	public void setBounds(int pX, int pY, int pWidth, int pHeight);
	public ViewItem setLabelKey(String pLabel);
	public ViewItem setTooltip(String pTooltip);
	public ViewItem setViewName(String pTitle);
	public String getName();
	public int getKey();
	@Override
	public int getX();
	@Override
	public int getY();
	@Override
	public int getWidth();
	@Override
	public int getHeight();
	public boolean isVisibleToLayout();
}
