/*
 * Lays out its children with a WrapLayout and keeps its layout constraint's preferred size equal
 * to the layout's minimum size for the current width.
 */
package app.strlist;

import app.ui2.ContainerPanel;
import layout.LayoutConstraint;

import java.awt.Dimension;

public class WrapPanel extends ContainerPanel {

	private WrapLayout mLayout;
	private int mMinWidth;
	private int mMinHeight;
	private int mLastWidth;

	public WrapPanel(LayoutConstraint lc, int childWidth, int childHeight) {
		// The default gaps are 30 between columns and 15 between rows.
		this(lc, new WrapLayout(childWidth, childHeight, 30, 15));
	}
	
	public WrapPanel(LayoutConstraint lc, WrapLayout layout) {
		super(lc);
		mLayout = layout;
		setLayout(mLayout);
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// The needed height depends on the width, so only a width change triggers a recalculation.
		if (width != mLastWidth) {
			mLastWidth = width;
			updateMinSize();
		}
	}

	private void updateMinSize() {
		Dimension size = mLayout.minimumLayoutSize(this);
		// Only a real change updates the constraint and fires onSizeChanged, so repeated bounds at
		// the same size cause no resize.
		if (size.width != mMinWidth || size.height != mMinHeight) {
			mMinWidth = size.width;
			mMinHeight = size.height;
			getLayoutConstraint().setWidthPref(mMinWidth);
			getLayoutConstraint().setHeightPref(mMinHeight);
			onSizeChanged(size.width, size.height);
		}
	}

	public void onSizeChanged(int width, int height)
	{}

	public ContainerPanel createContentPanel()
	{
		return new ContainerPanel(LayoutConstraint.of(this, "||p,||p"));
	}
}
