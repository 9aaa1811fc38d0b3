/*
 * Fills a detail panel for the task the caller passes in. A project entry gets a header, a
 * screenshot slider, action buttons and stats, and a creator gets summed stats plus a list of
 * their projects. All state is static, so only one detail view is live at a time, and a new
 * showStructure call replaces the screenshot lists and the context menu of the previous view.
 * Screenshots load on an ActionPool away from the event thread. The pool's finish callback then
 * builds every size-dependent widget on the event thread, and showScreenshot drives the slider
 * through currentIndex, thumbnailButtons and the icon and caption lists.
 */
package app.gui;

import app.widget.ComponentHolder;
import app.widget.ImageLabel;
import app.widget.LayoutWidget;
import app.widget.ShapedButton;
import app.pagelist.CreationPanel;
import app.pagelist.ProjectEntry;
import app.pagelist.TagPanel;
import app.pagelist.PageListPanel;
import app.ui2.ContainerPanel;
import layout.LayoutConstraint;
import app.library.FavoriteListener;
import app.library.StructureStore;
import app.history.ToolbarIcons;
import app.ui.ResourceLoader;
import app.ui.SwingUtils;
import lang.Lang;
import menu.ContextMenu;
import theme.ThemeManager;
import theme3.FontPalette;
import threads.ActionPool;
import selection.Task;
import app.animation.Layout;
import de.dravonor.ism.LangLoader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * Shows screenshots and details of a {@link ProjectEntry} or a {@link CreationPanel}
 */
public class ProjectDetails implements UiConstants, FilterConstants {
	/**
	 * These are the plain and selected icons of the slider dots; showScreenshot swaps them so that
	 * only the dot at currentIndex shows the selected one.
	 */
	private static final ImageIcon sliderButtonIcon = new ImageIcon(ProjectDetails.class.getResource("/assets/ism/textures/gui/slider_button.png"));
	private static final ImageIcon sliderButtonSelectedIcon = new ImageIcon(ProjectDetails.class.getResource(
			"/assets/ism/textures/gui/slider_button_selected.png"));
	private static final int sectionGap = 30;
	/**
	 * This gap goes into the layout strings and is also added to totalHeight for each stacked
	 * label, which keeps the computed content height in line with what is laid out.
	 */
	private static final int labelGap = 8;
	/**
	 * Collects listeners between flushPending calls; flushPending removes them all under currentId
	 * and then starts a new list.
	 */
	private static LinkedList<FavoriteListener> pendingEntries = new LinkedList<>();

	/**
	 * The field is volatile because loader threads, the event thread and reset all read or replace
	 * it. Each loader compares its own captured list with this field to tell whether its entry is
	 * still current.
	 */
	private static volatile List<ImageIcon> screenshotIcons;
	/**
	 * Captions are added together with their icons, and a failed image load adds neither, so index
	 * i here belongs to screenshot i.
	 */
	private static List<String> screenshotCaptions;
	/**
	 * The finish callback builds one button per icon, so after that the length equals
	 * screenshotIcons.size().
	 */
	private static ShapedButton[] thumbnailButtons;
	private static ContainerPanel currentPanel;
	private static ShapedButton screenshotLabel;
	private static ComponentHolder captionLabel;
	private static ContextMenu currentMenu;
	/**
	 * This is the index of the shown screenshot; showScreenshot's wrap keeps it in the range 0 to
	 * size - 1.
	 */
	private static int currentIndex;
	private static int currentId;
	/**
	 * Set once any loaded screenshot has a non-empty caption; showStructure never clears it, and
	 * only reset sets it back to false.
	 */
	private static boolean hasCaptions;


	/**
	 * Chooses by runtime type; a task of any other type leaves the panel unchanged.
	 */
	public static void showTask(ContainerPanel dropPanel, Task task) {
		if (task instanceof ProjectEntry) {
			showStructure(dropPanel, (ProjectEntry)task);
		} else if (task instanceof CreationPanel) {
			showCreator(dropPanel, (CreationPanel)task);
		}
	}

	/**
	 * It locks the same class monitor as the loaders. Once it sets screenshotIcons to null, every
	 * loader still running for the old entry sees a different list and drops its icon, and the
	 * pending finish callback returns early.
	 */
	public static synchronized void reset() {
		screenshotIcons = null;
		thumbnailButtons = null;
		currentIndex = 0;
		hasCaptions = false;
	}

	private static void showStructure(ContainerPanel dropPanel, final ProjectEntry entry) {
		// The previous entry's context menu is detached from the panel it was shown in before a
		// new menu is made.
		if (currentPanel != null && currentMenu != null) {
			currentMenu.detachListeners();
			currentPanel.remove(currentMenu);
		}

		currentMenu = ProjectEntry.createContextMenu(entry, dropPanel, false, false);
		currentPanel = dropPanel;
		currentId = entry.getIndex();

		boolean isCollection = entry instanceof TagPanel;
		ComponentHolder titleLabel = new ComponentHolder(LayoutConstraint.of(dropPanel, "[[<50>p,[[p"))
				.setTooltip(Lang.get(isCollection ? "i.col" : "i.str"));
		titleLabel.setFont(HEADER_FONT);
		ComponentHolder authorLabel = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", titleLabel))
				.setTooltip(entry.getDescription() + ' ' + Lang.get("i.by") + ' ');
		authorLabel.setForeground(ThemeManager.getColorUpperH());
		authorLabel.setFont(ThemeManager.getMenuFont());
		String author = LangLoader.getDisplayName(entry.getCreatorId());
		ComponentHolder authorButton = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", authorLabel)).setTooltip(author);
		authorButton.setForeground(ThemeManager.getColorUpperH());
		authorButton.setFont(ThemeManager.getMenuFont());
		authorButton.setCursor(Task.HAND_CURSOR);
		authorButton.addMouseListener(new LabelMouseListener(authorButton, entry));

		ContainerPanel headerPanel = new ContainerPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<10>1", authorLabel),
				ThemeManager.getColorUpperI());

		final int numScreenshots = Math.min(6, entry.getImages().length);
		ActionPool actionPool = new ActionPool("sImg-loader", numScreenshots, 5, -1);
		// The lists of this entry; an entry opened later replaces them, and this entry's loaders
		// then leave them alone.
		final List<ImageIcon> icons = screenshotIcons = Collections.synchronizedList(new ArrayList<>());
		screenshotCaptions = Collections.synchronizedList(new LinkedList<>());

		for (int i = 0; i < entry.getImages().length; i++) {
			final int finalI = i;

			actionPool.addAction(() -> {
				// Each image string is a file name, optionally followed by FIELD_SEPARATOR and a
				// caption, and the file name is appended to SCREENSHOT_URL.
				String[] imgInfo = entry.getImages()[finalI].split(FIELD_SEPARATOR);
				BufferedImage image = Validators.downloadImage(SCREENSHOT_URL + imgInfo[0]);
				// A failed load adds neither an icon nor a caption, so both lists stay in step.
				if (image != null) {
					ImageIcon icon = ResourceLoader.scale(ResourceLoader.toIcon((Image) image), 720, 405);
					// The identity check and both adds run under the lock that reset holds, so
					// reset cannot run between them and leave one list longer than the other.
					synchronized (ProjectDetails.class) {
						if (icons != screenshotIcons) return;
						// Icons are appended as each load completes, not by their position in the
						// image list.
						screenshotIcons.add(icon);
						if (imgInfo.length == 1 || imgInfo[1].isEmpty()) { // <- check no caption added
							screenshotCaptions.add("");
						} else {
							screenshotCaptions.add(imgInfo[1]);
							hasCaptions = true;
						}
					}
				}
			});
		}

		// Runs after every load action, so all widgets that depend on image sizes are built here, on
		// the event thread.
		actionPool.setOnFinish(() -> SwingUtilities.invokeLater(() -> {
			// A reset or a newer entry has replaced the lists, so this stale callback builds
			// nothing.
			if (icons != screenshotIcons) return;
			final int baseHeight = 625;
			// When every load failed, one placeholder icon keeps index 0 valid for the label, the
			// slider and showScreenshot.
			if (screenshotIcons.size() == 0) {
				screenshotIcons.add(Validators.EMPTY_THUMBNAIL);
			}
			Dimension maxSize = maxIconSize(screenshotIcons);

			// For example, a 405-pixel-high screenshot gives 625 + 405 = 1030, before any caption,
			// update line or block heights are added.
			int totalHeight = baseHeight + maxSize.height;
			screenshotLabel = new ShapedButton(LayoutConstraint.parse("[[<30>" + maxSize.width + ",[]<25>" + maxSize.height, headerPanel),
					screenshotIcons.get(0), null);

			LayoutWidget currentAbove = screenshotLabel;
			if (hasCaptions) {
				captionLabel = new ComponentHolder(LayoutConstraint.parse("||p,[]p", screenshotLabel)).setTooltip(screenshotCaptions.get(0));
				// A caption line adds its preferred height plus the column count.
				totalHeight += captionLabel.getPreferredSize().height + ThemeManager.getColumnCount();
				currentAbove = captionLabel;
			}
			ShapedButton prevButton = new ShapedButton(LayoutConstraint.parseBetween("[[<>p,[]p", screenshotLabel, currentAbove),
					ToolbarIcons.undoIcon, ToolbarIcons.undoRolloverIcon, ToolbarIcons.undoPressedIcon, (e) -> showScreenshot(currentIndex - 1));
			thumbnailButtons = new ShapedButton[screenshotIcons.size()];

			for (int i = 0; i < thumbnailButtons.length; i++) {
				final int indexCopy = i;
				// Each dot is placed relative to the one before it, with the first placed relative
				// to prevButton, so the dots form one row; each dot jumps straight to its own
				// index.
				thumbnailButtons[i] = new ShapedButton(LayoutConstraint.parse("[]p,||p", (i == 0) ? prevButton : thumbnailButtons[i - 1]),
						sliderButtonIcon, (e) -> showScreenshot(indexCopy));
			}

			ShapedButton nextButton = new ShapedButton(LayoutConstraint.parse("[]p,||p", thumbnailButtons[thumbnailButtons.length - 1]),
					ToolbarIcons.redoIcon, ToolbarIcons.redoRolloverIcon, ToolbarIcons.redoPressedIcon, (e) -> showScreenshot(currentIndex + 1));
			// With a single icon every step wraps back to index 0, which showScreenshot ignores,
			// so both arrows are shown disabled.
			if (screenshotIcons.size() == 1) {
				prevButton.setDisabledIcon(ToolbarIcons.undoDisabledIcon);
				nextButton.setDisabledIcon(ToolbarIcons.redoDisabledIcon);
				prevButton.setEnabled(false);
				nextButton.setEnabled(false);
			}

			// centers the row of slider buttons below the screenshot
			int liftedPadding = (maxSize.width - (2 * ToolbarIcons.redoIcon.getIconWidth() + ((thumbnailButtons.length + 1) * ThemeManager.getColumnCount()) +
			                                      (thumbnailButtons.length) * sliderButtonIcon.getIconWidth())) / 2;
			// Example: a 720-wide screenshot with 20-pixel arrows, three 12-pixel dots and a
			// column count of 10 gives (720 - (40 + 4 * 10 + 36)) / 2 = 302. That value becomes
			// prevButton's left offset, and the rest of the row follows from it.
			prevButton.attach(new Layout().setLeft(liftedPadding).setUseFixed(false));

			final int id = entry.getIndex();
			LayoutConstraint constraint = LayoutConstraint.parseBetween("[[<30>p,[]<25>p", headerPanel, prevButton);

			// Tag panels get no entry widget; the library button then sits directly under the
			// screenshot controls.
			if (!(entry instanceof TagPanel)) {
				currentAbove = Validators.placeButton(constraint, entry, new String[0]);
				constraint = LayoutConstraint.parse("[]<30>p,||p", currentAbove);
			}

			ShapedButton libraryButton = Validators.addRemoveButton(constraint, entry);
			if (entry instanceof TagPanel) {
				currentAbove = libraryButton;
			}

			// The open-project, favourite and open-creator buttons are chained, each placed
			// relative to the one before, starting from the library button. Their return values
			// serve only as layout anchors.
			Validators.openCreatorButton(LayoutConstraint.parse("[]<30>p,||p", Validators.favButton(LayoutConstraint.parse("[]<30>p,||p",
					Validators.openProjectButton(LayoutConstraint.parse("[]<30>p,||p", libraryButton), entry)), entry)),
					new CreationPanel(LangLoader.getValue(5, id)));

			ComponentHolder entryData = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<25>p", currentAbove))
					.setTooltip(Validators.labelWithValues(isCollection ? "i.col" : "i.str", entry.getDescription()));
			ComponentHolder entryCreator = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", entryData))
					.setTooltip(Validators.labelWithValues("i.cre", new String[0]));
			ComponentHolder entryCreatorValue = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", entryCreator)).setTooltip(author);
			// Clicking the creator name opens that creator's page, the same action
			// LabelMouseListener runs on press.
			Validators.makeLinkArea(entryCreatorValue, () -> MainFrame.openManifest(new CreationPanel(entry.getCreatorId())));

			// The selection is set only now, after all dots exist, because showScreenshot expects
			// thumbnailButtons[currentIndex] to be the marked dot.
			currentIndex = 0;
			screenshotLabel.setIcon(screenshotIcons.get(0));
			thumbnailButtons[0].setIcon(sliderButtonSelectedIcon);
			dropPanel.relayout();

			ComponentHolder tagsLabel = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", entryCreator))
					.setTooltip(Validators.labelWithValues("i.tag", new String[0]));
			currentAbove = tagsLabel;
			final String[] tags = entry.getTags();
			// Each tag becomes its own link that searches for that tag. A ", " label sits between
			// neighbouring tags but not after the last one.
			for (int i = 0; i < tags.length; i++) {
				currentAbove = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", currentAbove)).setTooltip(tags[i]);
				final int finalI = i;
				Validators.makeLinkArea((ComponentHolder)currentAbove, () -> MainFrame.searchWith(tags[finalI]));
				if (i < tags.length - 1) {
					currentAbove = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", currentAbove)).setTooltip(", ");
				}
			}

			// An update line is shown only when this string is longer than six characters. It uses
			// the characters from index 6 on and adds 28 to totalHeight.
			String updateDate = LangLoader.toolCosts.get(id);
			ComponentHolder publishData = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<25>p", tagsLabel))
					.setTooltip(Validators.labelWithValues("i.upl", Validators.reformatDate(entry.getIdPrefix())));

			if (updateDate.length() > 6) {
				publishData = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", publishData))
						.setTooltip(Validators.labelWithValues("i.upd", Validators.reformatDate(updateDate.substring(6))));
				totalHeight += 28;
			}

			// The five counts use LangLoader.getValue columns 0 to 4 for this id, the same columns
			// showCreator sums across all ids.
			ComponentHolder viewCount = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<25>p", publishData)).setTooltip(
					Validators.labelWithValues("i.vws", SwingUtils.formatInt(LangLoader.getValue(1, id))));
			ComponentHolder downloadCount = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", viewCount))
					.setTooltip(Validators.labelWithValues("i.dls", SwingUtils.formatInt(LangLoader.getValue(0, id))));
			ComponentHolder favoriteCount = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", downloadCount))
					.setTooltip(Validators.labelWithValues("i.fav", SwingUtils.formatInt(LangLoader.getValue(2, id))));
			ComponentHolder dimensionsLabel = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", favoriteCount))
					.setTooltip(Validators.labelWithValues("i.dia", SwingUtils.formatInt(LangLoader.getValue(3, id))));
			currentAbove = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", dimensionsLabel))
					.setTooltip(Validators.labelWithValues("i.com", SwingUtils.formatInt(LangLoader.getValue(4, id))));

			// Each block item splits into fields. Field 0 goes through addThousandsSeparators into
			// the i.blk label. The first three chars of field 1 are read as their numeric char
			// values for width, height and length. Field 2 is the i.str text that collections pass
			// to placeButton.
			String[] allBlocks = LangLoader.toolDescriptions.get(id).split(ITEM_SEPARATOR);

			int columnWidth = 0;
			Font headerFont = null;
			// First pass, collections only: finds the widest label plus 55 so every field link lines
			// up in one x column.
			if (isCollection) {
				headerFont = FontPalette.createFont(ThemeManager.getHeaderFont().getSize() + 1, Font.BOLD);
				for (String block : allBlocks) {
					String[] fields = block.split(FIELD_SEPARATOR);
					String blockName = Validators.labelWithValues("i.blk", SwingUtils.addThousandsSeparators(fields[0]));
					String blockSize = Validators.labelWithValues("i.wdt", SwingUtils.formatInt(fields[1].charAt(0)), ", ");
					blockSize += Validators.labelWithValues("i.hgt", SwingUtils.formatInt(fields[1].charAt(1)), ", ");
					blockSize += Validators.labelWithValues("i.len", SwingUtils.formatInt(fields[1].charAt(2)));
					// Example: if a block's two labels measure at most 180 and its header measures
					// 210, that block needs 210 + 55 = 265, and the widest such block sets
					// columnWidth.
					columnWidth = Math.max(columnWidth, Math.max(SwingUtils.maxWidth(new String[] { blockName, blockSize }),
							SwingUtils.totalWidth(headerFont, Validators.labelWithValues("i.str", fields[2]))) + 55);
				}
			}

			for (String block : allBlocks) {
				String[] fields = block.split(FIELD_SEPARATOR);
				String blockName = Validators.labelWithValues("i.blk", SwingUtils.addThousandsSeparators(fields[0]));
				String blockSize = Validators.labelWithValues("i.wdt", SwingUtils.formatInt(fields[1].charAt(0)), ", ");
				blockSize += Validators.labelWithValues("i.hgt", SwingUtils.formatInt(fields[1].charAt(1)), ", ");
				blockSize += Validators.labelWithValues("i.len", SwingUtils.formatInt(fields[1].charAt(2)));
				if (isCollection) {
					currentAbove = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<25>p", currentAbove)).setTooltip(
							Validators.labelWithValues("i.str", fields[2]));
					currentAbove.setFont(headerFont);
					Validators.placeButton(LayoutConstraint.parse("[[<" + columnWidth + ">p,[[<3>p", currentAbove), entry, fields[2]);

					totalHeight += ((ComponentHolder) currentAbove).getPreferredSize().height + labelGap;
				}

				ComponentHolder nameLabel = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" +
				                                                                       (isCollection ? labelGap : 25) + ">p",
						currentAbove)).setTooltip(blockName);
				currentAbove = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", nameLabel)).setTooltip(blockSize);

				// Heights are added in the same order the labels stack. Each block adds its two
				// labels plus 25 and labelGap, and in collections also its header plus labelGap.
				totalHeight += nameLabel.getPreferredSize().height + ((ComponentHolder) currentAbove).getPreferredSize().height + 25 + labelGap;
			}

			// The width is fixed at 860, and the same size goes to panel 17 and to the right
			// scroll pane so both agree.
			Dimension contentSize = new Dimension(860, totalHeight);
			MainFrame.getPanels()[17].setDialogSize(contentSize);
			MainFrame.getRightScroll().setContentSize(contentSize);
		}));
		// The pool starts only after every load action and the finish callback are registered.
		actionPool.start();
	}

	private static void showCreator(ContainerPanel dropPanel, CreationPanel creation) {
		// Unlike showStructure, this also clears currentMenu, so the next call will not try to
		// remove it again.
		if (currentPanel != null && currentMenu != null) {
			currentMenu.detachListeners();
			currentPanel.remove(currentMenu);
			currentMenu = null;
		}

		currentPanel = dropPanel;

		ImageLabel creatorIcon = new ImageLabel(LayoutConstraint.of(dropPanel, "[[<50>120,[[120"),
				creation.getIcon());

		ComponentHolder titleLabel = new ComponentHolder(LayoutConstraint.parse("[]p,[[p", creatorIcon))
				.setTooltip(Lang.get("i.cre"));
		titleLabel.setFont(HEADER_FONT);
		ComponentHolder authorLabel = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", titleLabel))
				.setTooltip(creation.getName());
		authorLabel.setForeground(ThemeManager.getColorUpperH());
		authorLabel.setFont(ThemeManager.getMenuFont());

		ContainerPanel headerPanel = new ContainerPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<10>1", creatorIcon),
				ThemeManager.getColorUpperI());

		ShapedButton creatorButton = Validators.openCreatorButton(LayoutConstraint.parse("[[<30>p,[]<25>p", headerPanel), creation);
		ComponentHolder levelLabel = new ComponentHolder(LayoutConstraint.parse("[]<30>p,]|p<" + ThemeManager.getColumnCount() / 2 +
		                                                                        '>', creatorButton))
				.setTooltip(Validators.labelWithValues("i.lvl", SwingUtils.formatInt(creation.getLevel())));
		ComponentHolder creationCount = new ComponentHolder(LayoutConstraint.parse("[]<30>p,[|<" + ThemeManager.getColumnCount() / 2 +
		                                                                           ">p", creatorButton))
				.setTooltip(Validators.labelWithValues("i.subs", SwingUtils.formatInt(creation.getSubCount())));

		// The totals add up each statistic across all of the creator's ids, using the same
		// LangLoader columns as the per-entry labels.
		int[] ids = creation.getIds();
		String blockText = Lang.get("i.tot") + ' ' + Lang.get("i.blk") + ": " + SwingUtils.formatInt(LangLoader.sumTimes(ids));
		ComponentHolder blockCount = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<25>p", creatorButton))
				.setTooltip(blockText);

		String viewsText = Lang.get("i.tot") + ' ' + Lang.get("i.vws") + ": " + SwingUtils.formatInt(LangLoader.sumValues(1, ids));
		ComponentHolder viewCount = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", blockCount)).setTooltip(viewsText);

		String downloadsText = Lang.get("i.tot") + ' ' + Lang.get("i.dls") + ": " + SwingUtils.formatInt(LangLoader.sumValues(0, ids));
		ComponentHolder downloadCount = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", viewCount))
				.setTooltip(downloadsText);

		String favoritesText = Lang.get("i.tot") + ' ' + Lang.get("i.fav") + ": " + SwingUtils.formatInt(LangLoader.sumValues(2, ids));
		ComponentHolder favoriteCount = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", downloadCount))
				.setTooltip(favoritesText);

		String diamondsText = Lang.get("i.tot") + ' ' + Lang.get("i.dia") + ": " + SwingUtils.formatInt(LangLoader.sumValues(3, ids));
		ComponentHolder dimensionsLabel = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", favoriteCount))
				.setTooltip(diamondsText);

		String commentsText = Lang.get("i.tot") + ' ' + Lang.get("i.com") + ": " + SwingUtils.formatInt(LangLoader.sumValues(4, ids));
		ComponentHolder totalHeader = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<" + labelGap + ">p", dimensionsLabel))
				.setTooltip(commentsText);

		ComponentHolder statsTitle = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<25>p", totalHeader))
				.setLocalizedText("strs");
		statsTitle.setForeground(ThemeManager.getColorUpperH());
		statsTitle.setFont(ThemeManager.getMenuFont());

		ContainerPanel structuresPanel = new ContainerPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<5>1", statsTitle),
				ThemeManager.getColorUpperI());

		ArrayList itemList = new ArrayList<>(ids.length);
		for (int id : ids) {
			// A zero in column 6 makes a plain ProjectEntry, and any other value makes a TagPanel.
			itemList.add((LangLoader.getValue(6, id) == 0) ? new ProjectEntry(id, true) : new TagPanel(id, true));
		}

		// The list gets the viewCre setting key, and its resizes go through
		// StructureListDialog.resizeContent to the right scroll pane.
		PageListPanel listPanel = new StructureListDialog(LayoutConstraint.parse("||<>m<>,[[p", structuresPanel), MainFrame.getRightScroll(),
				"viewCre", false);
		listPanel.setItems(itemList, 0);

		listPanel.createViewButtons(LayoutConstraint.parseBetween("]]p,||p", structuresPanel, statsTitle));

		MainFrame.getRightScroll().validate();
		MainFrame.getRightScroll().repaint();
		// Deferred so updateSize runs after the current event, once the validate and repaint above
		// have been requested.
		SwingUtilities.invokeLater(listPanel::updateSize);
	}

	private static void showScreenshot(int newIndex) {
		// wraps around at both ends
		if (newIndex < 0) {
			newIndex += screenshotIcons.size();
		} else if (newIndex >= screenshotIcons.size()) {
			newIndex -= screenshotIcons.size();
		}

		// Example with four icons: -1 becomes 3 and 4 becomes 0. Only one size is added or
		// subtracted, which covers the ±1 arrow steps and direct dot indexes. Choosing the
		// screenshot already shown changes nothing.
		if (newIndex == currentIndex) {
			return;
		}

		// The old dot is unmarked before currentIndex moves, so only one dot stays selected.
		thumbnailButtons[currentIndex].setIcon(sliderButtonIcon);
		currentIndex = newIndex;
		thumbnailButtons[currentIndex].setIcon(sliderButtonSelectedIcon);
		screenshotLabel.setIcon(screenshotIcons.get(newIndex));
		// captionLabel exists only once a view with captions has been built; without it the
		// caption list is not read.
		if (captionLabel != null) {
			captionLabel.setTooltip(screenshotCaptions.get(newIndex));
		}
	}

	/**
	 * The width and height maxima are taken separately, so the result can mix the sizes of two
	 * icons. An empty list gives 0 by 0, which showStructure avoids by adding a placeholder first.
	 */
	private static Dimension maxIconSize(List<? extends Icon> icons) {
		int maxWidth = 0;
		int maxHeight = 0;
		Iterator<? extends Icon> it = icons.iterator();
		while (it.hasNext()) {
			Icon entry = it.next();
			if (entry.getIconWidth() > maxWidth) {
				maxWidth = entry.getIconWidth();
			}
			if (entry.getIconHeight() > maxHeight) {
				maxHeight = entry.getIconHeight();
			}
		}

		return new Dimension(maxWidth, maxHeight);
	}

	public static void queueEntry(FavoriteListener entry) {
		// Only queues the listener; nothing is removed from StructureStore until flushPending
		// runs.
		pendingEntries.add(entry);
	}

	/**
	 * Removes the queued listeners under currentId, the last entry shown; entries queued before
	 * switching entries are removed under the new one.
	 */
	public static void flushPending() {
		if (pendingEntries.size() > 0) {
			StructureStore.removeListeners(currentId, pendingEntries);
			// The list is replaced rather than cleared, so the list just passed to StructureStore
			// is never changed afterwards.
			pendingEntries = new LinkedList<>();
		}
	}
}
