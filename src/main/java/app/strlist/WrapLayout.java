/*
 * Places equal-size cells in rows, with as many columns as the container width allows and never
 * fewer than one.
 */
package app.strlist;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

public class WrapLayout implements LayoutManager {

	private final int cellWidth;
	private final int cellHeight;
	private final int marginLeft;
	private final int marginTop;
	private final int stepX;
	private final int stepY;

	public WrapLayout(int childWidth, int childHeight, int marginLeft, int marginTop) {
		cellWidth = childWidth;
		cellHeight = childHeight;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;

		// marginLeft is both the left inset and the column gap; marginTop is only the row gap,
		// because the first row starts at y 0.
		stepX = cellWidth + this.marginLeft;
		stepY = cellHeight + this.marginTop;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		int columns = columnsFor(parent.getWidth());
		int height = totalHeight(columns, parent.getComponentCount());
		return new Dimension(parent.getWidth(), height);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		int columns = columnsFor(parent.getWidth());
		int height = totalHeight(columns, parent.getComponentCount());
		// The minimum width is one cell, so the grid can always shrink to a single column.
		return new Dimension(cellWidth, height);
	}

	@Override
	public void layoutContainer(Container parent) {
		// Nothing is positioned until the container has a width.
		if (parent.getWidth() == 0) {
			return;
		}
		int count = parent.getComponentCount();
		int columns = columnsFor(parent.getWidth());
		int rows = rowsFor(columns, count);
		var idx = 0;
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < columns; x++) {
				Component cmp = parent.getComponent(idx);
				cmp.setBounds(marginLeft + x * stepX, y * stepY, cellWidth, cellHeight);
				idx++;
				if (idx == count) {
					return;
				}
			}
		}
	}

	private int totalHeight(int columns, int total) {
		// The trailing row gap is dropped: 5 cells in 3 columns, with 260-high cells and a gap of
		// 15, give 2 × 275 − 15 = 535.
		return stepY * rowsFor(columns, total) - marginTop;
	}

	private static int rowsFor(int columns, int total) {
		return (int) Math.ceil((double) total / columns);
	}

	private int columnsFor(int width) {
		// Example: width 900, margin 30 and cell width 260 give (900 − 30) / 290 = 3 columns.
		return Math.max((width - marginLeft) / stepX, 1);
	}
}
