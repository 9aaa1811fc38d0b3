package app.pagelist;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Places the entries of a page: in the coarse view a grid of 256 by 150 cells filled row by row,
 * in the detailed view one row per entry across the whole width, as high as the entry prefers.
 */
class PageLayout implements LayoutManager {

	private static final int CELL_WIDTH = 256;
	private static final int CELL_HEIGHT = 150;
	private static final int GAP = 20;

	/**
	 * Chooses between the row-per-entry view and the grid.
	 */
	private boolean detailed;
	/**
	 * Fixed column count of the grid; 0 fits as many columns as the width allows.
	 */
	private int columns;

	PageLayout(boolean detailed) {
		this.detailed = detailed;
	}

	void update(int columns, boolean detailed) {
		this.columns = columns;
		this.detailed = detailed;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return minimumLayoutSize(parent);
	}

	/**
	 * The width is one cell and the height is what the entries need at the current parent width,
	 * e.g. 5 cells in 2 columns give 3 rows: 3*170-20 = 490.
	 */
	@Override
	public Dimension minimumLayoutSize(Container parent) {
		int count = parent.getComponentCount();
		// An empty page is 0 high rather than the -20 that subtracting GAP would give.
		if (count == 0) {
			return new Dimension(CELL_WIDTH, 0);
		}
		if (detailed) {
			int height = 0;
			for (Component c : parent.getComponents()) {
				height += c.getPreferredSize().height + GAP;
			}
			// No gap follows the last entry: heights 100 and 80 give 100+20+80 = 200.
			return new Dimension(CELL_WIDTH, height - GAP);
		}
		// Rounds the row count up: 5 entries in 2 columns give (5+1)/2 = 3 rows.
		int rows = (count + columnsFor(parent.getWidth()) - 1) / columnsFor(parent.getWidth());
		return new Dimension(CELL_WIDTH, rows * (CELL_HEIGHT + GAP) - GAP);
	}

	@Override
	public void layoutContainer(Container parent) {
		int y = 0;
		if (detailed) {
			for (Component c : parent.getComponents()) {
				int height = c.getPreferredSize().height;
				c.setBounds(0, y, parent.getWidth(), height);
				y += height + GAP;
			}
			return;
		}
		int perRow = columnsFor(parent.getWidth());
		Component[] components = parent.getComponents();
		for (int i = 0; i < components.length; i++) {
			// Entry i goes to column i % perRow and row i / perRow; with 3 per row, i = 4 lands at
			// 276, 170.
			components[i].setBounds((i % perRow) * (CELL_WIDTH + GAP), (i / perRow) * (CELL_HEIGHT + GAP), CELL_WIDTH, CELL_HEIGHT);
		}
	}

	/**
	 * Gaps lie only between columns, hence width + GAP: 552 px fits (552+20)/276 = 2 columns.
	 */
	private int columnsFor(int width) {
		if (columns > 0) {
			return columns;
		}
		// Narrow parents still get one column.
		return Math.max((width + GAP) / (CELL_WIDTH + GAP), 1);
	}
}
