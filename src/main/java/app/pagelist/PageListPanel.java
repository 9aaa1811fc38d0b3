/*
 * Shows one page of entries from a BitPacking, either as detailed cards or as a coarse grid.
 * setSources resets to the first page, and refreshPage builds a Task for each index on that page,
 * choosing its kind from the flag table or a LangLoader lookup. setItems then queues each task's
 * loading on a thread pool and rebuilds the widgets through applyDetailed. The view buttons switch
 * modes through setDetailed, which saves the choice under settingKey, and the navigation buttons
 * move pageIndex. createNavButtons must run before setSources, because refreshPage updates the
 * navigation buttons and the page label.
 */
package app.pagelist;

import selection.Task;

import app.widget.ComponentHolder;
import app.widget.RadioButton;
import app.widget.ShapedButton;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

import settings.Settings;

import app.ui2.ContainerPanel;
import app.ui2.ScrollerPanel;
import app.ui.ResourceLoader;
import app.gui.FilterConstants;
import app.history.ToolbarIcons;

import layout.LayoutConstraint;

import theme.ThemeManager;

import threads.ActionPool;

import data.BitPacking;

import lang.Lang;

/**
 * Shows one page of items from a BitPacking, in either a detailed view or a coarse grid view, and
 * saves the chosen view under settingKey.
 */
public abstract class PageListPanel extends ContainerPanel
		implements FilterConstants {
	/**
	 * These icons are shared by all panels and filled once by loadIcons; each view icon is one
	 * base image tinted with four theme colours.
	 */
	private static Icon selectedIcon, rolloverIcon, disabledSelectedIcon, disabledIcon;
	private static Icon detailSelectedIcon, detailDisabledSelectedIcon, detailRolloverIcon, detailDisabledIcon;
	private static boolean iconsLoaded;
	/**
	 * Tasks of the current page, replaced on every refreshPage.
	 */
	private List<Task> items;
	protected ScrollerPanel overlay;
	private PageLayout layout;
	private String settingKey;
	private int minWidth, minHeight;
	/**
	 * Number of flagged items on the current page, passed to layout.update.
	 */
	private int columns;
	private boolean detailed;
	private boolean showAll;
	private BitPacking itemSource;
	/**
	 * Optional flags per index; null means no item is flagged, and only the value 1 marks one.
	 */
	private BitPacking itemFlags;
	protected ShapedButton prevButton, nextButton;
	protected ComponentHolder pageLabel;
	/**
	 * pageIndex counts from zero; itemsPerPage is read from the "resQuan" setting in setSources.
	 */
	protected int pageIndex, itemsPerPage;
	/**
	 * Width from the last setBounds call, so the minimum size is recomputed only when the width
	 * changes.
	 */
	private int lastWidth;

	public PageListPanel(LayoutConstraint constraint, ScrollerPanel scrollerPanel, String settingKey,
			boolean showAll) {
		super(constraint, ThemeManager.getColorB());
		this.overlay = scrollerPanel;
		this.overlay.setMaximumSize(new Dimension(2000, 40000));
		this.settingKey = settingKey;
		// The starting view is the saved choice, and the layout is built for it before any items
		// exist.
		detailed = Settings.getBoolean(settingKey);
		this.layout = new PageLayout(detailed);
		this.showAll = showAll;
		setLayout(layout);
	}

	public void setSources(BitPacking itemSource, BitPacking itemFlags) {
		this.itemSource = itemSource;
		this.itemFlags = itemFlags;
		itemsPerPage = Settings.getInteger("resQuan"); //$NON-NLS-1$
		// New sources always start at the first page.
		pageIndex = 0;
		refreshPage();
	}

	public void setItems(List<Task> items, int flaggedCount) {
		this.items = items;
		columns = flaggedCount;
		// Each task's begin is queued here, but the pool is started only after applyDetailed has
		// built the widgets. That way ProjectEntry.begin, which sets its icon on thumbnailLabel,
		// finds the button that draw or end created.
		ActionPool threadManager = new ActionPool("str-loader", 7); //$NON-NLS-1$
		for (Task task : items) {
			threadManager.addAction(task::begin);
		}
		applyDetailed(detailed);
		threadManager.start();
	}

	private void setDetailed(boolean detailed) {
		// Reselecting the current view button returns at once instead of rebuilding every widget.
		if (detailed == this.detailed) {
			return;
		}
		applyDetailed(detailed);
	}

	private void applyDetailed(boolean detailed) {
		// Auto-scroll stays off while the widgets are removed and rebuilt, and is turned back on
		// in a later event on the Swing thread.
		overlay.setAutoScroll(false);
		this.detailed = detailed;
		Settings.updateBoolean(settingKey, this.detailed);
		clearWidgets();
		layout.update(columns, detailed);
		// The context (this panel, the subclass display level and showAll) is set before the items
		// build their widgets.
		Task.setContext(this, getDisplayLevel(), showAll);
		// Detailed mode calls draw on each item to build a full card; grid mode calls end to build
		// a thumbnail tile with a caption.
		if (this.detailed) {
			for (Task item : items) {
				item.draw();
			}
		} else {
			for (Task item : items) {
				item.end();
			}
		}
		updateSize();
		SwingUtilities.invokeLater(() -> {
			overlay.setAutoScroll(true);
			repaint();
		});
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// Only a width change triggers updateMinimumSize; for example, two calls with width 800
		// and heights 300 and 500 recompute only once.
		if (width != lastWidth) {
			lastWidth = width;
			updateMinimumSize();
		}
	}

	private void updateMinimumSize() {
		Dimension size = layout.minimumLayoutSize(this);
		// Unlike updateSize, this pushes nothing when the layout's minimum size is unchanged.
		if (size.width != minWidth || size.height != minHeight) {
			minWidth = size.width;
			minHeight = size.height;
			getLayoutConstraint().setHeightPref(minHeight);
			resizeContent(size.width, size.height);
		}
	}

	/**
	 * Always recomputes and pushes the minimum size, so it is used after the content has changed.
	 */
	public void updateSize() {
		Dimension size = layout.minimumLayoutSize(this);
		minWidth = size.width;
		minHeight = size.height;
		getLayoutConstraint().setHeightPref(minHeight);
		resizeContent(size.width, size.height);
	}

	/**
	 * Subclasses receive the layout's minimum width and height here.
	 */
	public abstract void resizeContent(int width, int height);

	/**
	 * Passed to Task.setContext on each view rebuild.
	 */
	public abstract int getDisplayLevel();

	@Override
	public void relayout() {

	}

	private static void loadIcons() {
		// The flag is set before loading, so later calls return at once.
		if (iconsLoaded) {
			return;
		}
		iconsLoaded = true;
		BufferedImage base;
		base = ResourceLoader.loadImage("res_minimal"); //$NON-NLS-1$
		BufferedImage selected;
		BufferedImage rollover;
		BufferedImage disabledSelected;
		BufferedImage disabled;
		// Tint roles: the look-and-feel colour is for selected, getColorUpperK for rollover,
		// getColorUpperL for disabled-selected, and getColorUpperM for disabled, which also serves
		// as the unselected icon.
		selected = ResourceLoader.tint(base, ThemeManager.getLookAndFeelColor());
		rollover = ResourceLoader.tint(base, ThemeManager.getColorUpperK());
		disabledSelected = ResourceLoader.tint(base, ThemeManager.getColorUpperL());
		disabled = ResourceLoader.tint(base, ThemeManager.getColorUpperM());
		selectedIcon = ResourceLoader.toIcon(selected);
		rolloverIcon = ResourceLoader.toIcon(rollover);
		disabledSelectedIcon = ResourceLoader.toIcon(disabledSelected);
		disabledIcon = ResourceLoader.toIcon(disabled);
		BufferedImage detailBase = ResourceLoader.loadImage("res_detail"); //$NON-NLS-1$
		BufferedImage dSelected = ResourceLoader.tint(detailBase, ThemeManager.getLookAndFeelColor());
		BufferedImage dRollover = ResourceLoader.tint(detailBase, ThemeManager.getColorUpperK());
		BufferedImage dDisabledSelected = ResourceLoader.tint(detailBase, ThemeManager.getColorUpperL());
		BufferedImage dDisabled = ResourceLoader.tint(detailBase, ThemeManager.getColorUpperM());
		detailSelectedIcon = ResourceLoader.toIcon(dSelected);
		detailRolloverIcon = ResourceLoader.toIcon(dRollover);
		detailDisabledSelectedIcon = ResourceLoader.toIcon(dDisabledSelected);
		detailDisabledIcon = ResourceLoader.toIcon(dDisabled);
	}

	/**
	 * @param constraint constraint of the coarse view button
	 * @return Button for switching to the coarse view
	 */
	public RadioButton createViewButtons(LayoutConstraint constraint) {
		loadIcons();
		// One group makes the two buttons exclusive; each starts selected to match the saved view,
		// and selecting one calls setDetailed.
		ButtonGroup group = new ButtonGroup();
		RadioButton coarseBttn = new GridModeButton(this, constraint, group);
		coarseBttn.setIcon(disabledIcon);
		coarseBttn.setSelectedIcon(selectedIcon);
		coarseBttn.setRolloverIcon(rolloverIcon);
		coarseBttn.setDisabledIcon(disabledIcon);
		coarseBttn.setDisabledSelectedIcon(disabledSelectedIcon);
		coarseBttn.setSelected(!detailed);
		coarseBttn.withSelectAction(e -> setDetailed(false));
		// The fine button is placed relative to the coarse one, and only the coarse button is
		// returned.
		RadioButton fineBttn = new DetailModeButton(this, LayoutConstraint.parse("][p<5>,||p", coarseBttn), group);
		fineBttn.setIcon(detailDisabledIcon);
		fineBttn.setSelectedIcon(detailSelectedIcon);
		fineBttn.setRolloverIcon(detailRolloverIcon);
		fineBttn.setDisabledIcon(detailDisabledIcon);
		fineBttn.setDisabledSelectedIcon(detailDisabledSelectedIcon);
		fineBttn.setSelected(detailed);
		fineBttn.withSelectAction(e -> setDetailed(true));
		return coarseBttn;
	}

	public void createNavButtons(LayoutConstraint constraint) {
		pageLabel = new ComponentHolder(constraint);
		loadIcons();
		// Previous and next are placed relative to pageLabel and reuse the toolbar undo and redo
		// icons; the enabling done in refreshPage keeps pageIndex in range.
		prevButton = new ShapedButton(LayoutConstraint.parse("][p,||p", pageLabel), //$NON-NLS-1$
				ToolbarIcons.undoIcon,
				ToolbarIcons.undoRolloverIcon,
				ToolbarIcons.undoPressedIcon,
				e -> {
					pageIndex--;
					refreshPage();
				});
		prevButton.setDisabledIcon(ToolbarIcons.undoDisabledIcon);
		nextButton = new ShapedButton(LayoutConstraint.parse("[]p,||p", pageLabel), //$NON-NLS-1$
				ToolbarIcons.redoIcon,
				ToolbarIcons.redoRolloverIcon,
				ToolbarIcons.redoPressedIcon,
				e -> {
					pageIndex++;
					refreshPage();
				});
		nextButton.setDisabledIcon(ToolbarIcons.redoDisabledIcon);
	}

	public void refreshPage() {
		// Previous is disabled on page 0, and next stays enabled while items remain past this
		// page. For example, with 20 items per page and 45 items, page 1 covers 20–39, and 40 < 45
		// enables next.
		prevButton.setEnabled(pageIndex != 0);
		nextButton.setEnabled((pageIndex + 1) * itemsPerPage < itemSource.size());
		int flaggedCount = 0;
		List<Task> content = new LinkedList<>();
		int i = 0;
		// The loop stops at the end of the source or when the page is full, so the last page can
		// be short; in the example above, page 2 gets indices 40–44.
		while (pageIndex * itemsPerPage + i < itemSource.size() && content.size() < itemsPerPage) {
			int index = pageIndex * itemsPerPage + i;
			int v = itemSource.get(index);
			boolean flaggedItem = itemFlags != null && itemFlags.get(index) == 1;
			if (flaggedItem) {
				flaggedCount++;
			}
			// Flagged items always become CreationPanel; otherwise LangLoader.sumValues(6, v)
			// picks 0 for ProjectEntry, 1 for TagPanel and any other value for CreationPanel.
			int type = flaggedItem ? 2 : de.dravonor.ism.LangLoader.sumValues(6, v);
			if (type == 0) {
				content.add(new ProjectEntry(v, false));
			} else if (type == 1) {
				content.add(new TagPanel(v, false));
			} else {
				content.add(new CreationPanel(v));
			}
			i++;
		}
		// Through setItems, the flagged count becomes the layout's column value.
		setItems(content, flaggedCount);
		// The tooltip shows the page number counted from one and the page total rounded up, e.g.
		// page 3 of ceil(45/20) = 3.
		pageLabel.setTooltip(Lang.format("te.page", pageIndex + 1, (int) Math.ceil(itemSource.size() / (double) itemsPerPage))); //$NON-NLS-1$
		overlay.relayout();
		// Scrolling is deferred to a later event on the Swing thread, after this rebuild.
		SwingUtilities.invokeLater(() -> overlay.scrollToTop());
	}
}
