/*
 * Wrap grid for one genre that forwards its size changes to GenreBrowser.
 */
package app.strlist;

import layout.LayoutConstraint;

final class GenrePanel extends WrapPanel {

	GenrePanel(LayoutConstraint lc, int childWidth, int childHeight) {
		super(lc, childWidth, childHeight);
	}

	@Override
	public void onSizeChanged(int width, int height) {
		GenreBrowser.sizeChanged();
	}
}
