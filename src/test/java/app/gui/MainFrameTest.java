package app.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import app.base.TestStart;
import app.history.StateConstants;
import app.history.ToolbarIcons;
import app.history.UndoHistory;
import app.pagelist.CreationPanel;
import app.pagelist.ProjectEntry;
import app.pagelist.TagPanel;
import app.ui2.ScrollerPanel;
import app.ui2.SplitContainer;
import app.widget.CheckBox;
import app.widget.ComponentHolder;
import app.widget.ImageLabel;
import app.widget.InputField;
import app.widget.LabelPanel;
import app.widget.SelectBox;
import app.widget.ShapedButton;
import app.widget.Slider;
import java.nio.file.Files;
import lang.Lang;
import launcher.FileServer;
import menu.ContextMenu;
import menu.StyledMenu;
import menu.StyledMenuItem;
import settings.Settings;
import theme.ThemeManager;

/**
 * Shares one main window across all tests. Tests put back the settings and page options they
 * change.
 */
class MainFrameTest {

	/**
	 * Synchronized because the uncaught-exception handler can add to it from any thread.
	 */
	private static final List<Throwable> errors = Collections.synchronizedList(new ArrayList<>());

	@BeforeAll
	static void open() throws Exception {
		TestStart.init();
		// Keeps exceptions thrown on other threads, the event thread included, so tests can assert
		// that none happened.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
		// A choice kept from an earlier session, for the settings page to show when it is built.
		Settings.updateText("openWin", "never");
		MainFrame.open();
		for (int i = 0; i < 100 && (MainFrame.getInstance() == null || !MainFrame.getInstance().isVisible()); i++) Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * Runs r on the event thread and records a failure in errors instead of throwing, so a test
	 * checks all of them at once. The second invokeAndWait drains the events r queued.
	 */
	private static void onEdt(Runnable r) throws Exception {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (java.lang.reflect.InvocationTargetException e) {
			errors.add(e.getCause());
		}
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static void showDetails(selection.Task task) throws Exception {
		// Clearing the size lets the wait below tell when this page has been sized. Otherwise the
		// previous page's size would end the wait at once.
		onEdt(() -> MainFrame.panels[17].setDialogSize(null));
		onEdt(() -> MainFrame.openManifest(task));
		// Up to 10 s for the screenshots to load and size the page.
		for (int i = 0; i < 100 && MainFrame.panels[17].getDialogSize() == null; i++) Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** A catalogue entry with these screenshots, each "file" FIELD_SEPARATOR "caption". */
	private static ProjectEntry withScreenshots(int id, String... images) {
		// Only getImages is overridden, so a test chooses exactly which screenshots the page
		// loads.
		return new ProjectEntry(id, false) {
			@Override
			public String[] getImages() {
				return images;
			}
		};
	}

	private static List<String> detailTexts() {
		List<String> texts = new ArrayList<>();
		for (ComponentHolder h : findAll(MainFrame.panels[17], ComponentHolder.class, new ArrayList<>())) texts.add(h.getText());
		return texts;
	}

	@Test
	void aScreenshotThatDoesNotLoadTakesItsCaptionAlong() throws Exception {
		FileServer.start(new File("stubs/www"));
		// The first screenshot is not on the server, the second is.
		showDetails(withScreenshots(0, "gate.jpg" + UiConstants.FIELD_SEPARATOR + "The gate",
				"island_thumb.jpg" + UiConstants.FIELD_SEPARATOR + "The island"));
		assertTrue(detailTexts().contains("The island"));
		assertFalse(detailTexts().contains("The gate"));
	}

	@Test
	void screenshotsStillLoadingForTheEntryLeftStayOutOfTheNextOne() throws Exception {
		FileServer.start(new File("stubs/www"));
		// Thirty copies keep the first entry's loader threads busy while the second entry opens.
		String[] many = new String[30];
		Arrays.fill(many, "bridge_thumb.jpg" + UiConstants.FIELD_SEPARATOR + "The bridge");
		ProjectEntry first = withScreenshots(0, many);
		ProjectEntry next = withScreenshots(1, "island_thumb.jpg" + UiConstants.FIELD_SEPARATOR + "The island");
		// The second entry opens while the first one's screenshots are loading.
		onEdt(() -> {
			MainFrame.openManifest(first);
			MainFrame.openManifest(next);
		});
		// Waits up to 15 s (300 x 50 ms) until no sImg-loader thread is left, so any late result
		// from the first entry has had its chance to land.
		for (int i = 0; i < 300 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("sImg-loader")); i++) {
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(detailTexts().contains("The island"));
		assertFalse(detailTexts().contains("The bridge"));
		// one thumbnail button, for the one screenshot
		long thumbnails = findAll(MainFrame.panels[17], ShapedButton.class, new ArrayList<>()).stream()
				.filter(b -> b.getIcon() instanceof ImageIcon && String.valueOf(((ImageIcon) b.getIcon()).getDescription()).contains("slider_button"))
				.count();
		assertEquals(1, thumbnails);
	}

	@Test
	void everyPageOpensWithoutAnException() throws Exception {
		// Prints what open() collected before the first assertion, so a failure here shows its
		// cause.
		errors.forEach(Throwable::printStackTrace);
		assertTrue(MainFrame.getInstance().isVisible());
		for (int page = 0; page <= 18; page++) {
			// Page 17 is the details page and needs a task, so it is opened below through
			// showDetails.
			if (page == 17) continue;
			int p = page;
			onEdt(() -> MainFrame.showPage(p));
			// The three library pages show the hint page 18 while the library is empty.
			assertEquals(p >= 11 && p <= 13 ? 18 : p, MainFrame.getCurrentView());
		}
		// The details page, for a project, a collection and a creator; each is sized once its
		// screenshots have loaded (the placeholder here, with no network).
		showDetails(new ProjectEntry(0, false));
		showDetails(new TagPanel(2, false));
		showDetails(new CreationPanel(1));
		assertEquals(17, MainFrame.getCurrentView());
		errors.forEach(Throwable::printStackTrace);
		assertEquals(List.of(), errors);
	}

	/**
	 * Depth-first search for the first component of the given type; returns null when there is
	 * none.
	 */
	private static <T> T find(Container parent, Class<T> type) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Like find, but adds every match to into and keeps searching inside matches too.
	 */
	private static <T> List<T> findAll(Container parent, Class<T> type, List<T> into) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) into.add(type.cast(c));
			if (c instanceof Container) findAll((Container) c, type, into);
		}
		return into;
	}

	@Test
	void theTutorialsPageListsATutorialForEveryToolAndTheRecipes() throws Exception {
		onEdt(() -> MainFrame.showPage(3));
		// The first option, "vTuts", opens by itself: one open button per tool page.
		long open = findAll(MainFrame.panels[3], ShapedButton.class, new ArrayList<>()).stream()
				.filter(b -> Lang.get("bu.openTut").equals(b.getText())).count();
		assertEquals(FilterConstants.FILTER_EXPL_NAMES.length, open);
		// "vCrft": the nine recipe pictures.
		onEdt(() -> MainFrame.optionButtons[1].doClick());
		assertEquals(9, findAll(MainFrame.panels[3], app.widget.ImageLabel.class, new ArrayList<>()).size());
		// Leaves the first option selected for the tests that open this page later.
		onEdt(() -> MainFrame.optionButtons[0].doClick());
	}

	@Test
	void theSettingsPageSavesItsChoicesAndFollowsTheSettingsFile() throws Exception {
		onEdt(() -> MainFrame.showPage(4));
		File file = ThemeManager.getSettingsFile();
		// The boxes in the order the page builds them: showTips, dropSurvi, flattenArea.
		List<CheckBox> boxes = findAll(MainFrame.panels[4], CheckBox.class, new ArrayList<>());
		assertEquals(3, boxes.size());
		// The choice boxes lang, openWin, dropExpl show the stored option, "never" the third.
		assertEquals(2, findAll(MainFrame.panels[4], SelectBox.class, new ArrayList<>()).get(1).getSelectedIndex());
		CheckBox showTips = boxes.get(0);
		ShapedButton defaults = findAll(MainFrame.panels[4], ShapedButton.class, new ArrayList<>()).stream()
				.filter(b -> Lang.get("bu.defSet").equals(b.getText())).findFirst().get();
		// Resets first, so showTips starts selected whatever an earlier test left.
		onEdt(defaults::doClick);
		assertTrue(showTips.isSelected());

		onEdt(showTips::doClick);
		assertFalse(Settings.getBoolean("showTips"));
		// The file is written at once, with booleans stored as t or f.
		assertTrue(Files.readAllLines(file.toPath()).contains("showTips=f"));

		// The "defaults" button puts every setting back.
		onEdt(defaults::doClick);
		assertTrue(Settings.getBoolean("showTips"));
		assertTrue(showTips.isSelected());
		assertTrue(Files.readAllLines(file.toPath()).contains("showTips=t"));

		// A settings file from an earlier session is read back at the start; the results-per-page
		// slider follows its setting.
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("showTips=t", "showTips=f")
				.replace("resQuan=25", "resQuan=100"));
		onEdt(() -> Settings.load(file));
		assertFalse(Settings.getBoolean("showTips"));
		assertEquals(100, Settings.getInteger("resQuan"));
		assertEquals(100, findAll(MainFrame.panels[4], Slider.class, new ArrayList<>()).get(0).getValue());
		// Puts every setting back for the other tests.
		onEdt(defaults::doClick);
	}

	/**
	 * A drag on the slider, then a click elsewhere: the slider takes the focus, changes, and gives
	 * the focus to the window's search field.
	 */
	private static void dragAndLeave(Slider slider, int value) throws Exception {
		onEdt(slider::requestFocus);
		// Up to 1 s for the focus to arrive, before the value changes.
		for (int i = 0; i < 50 && !slider.isFocusOwner(); i++) Thread.sleep(20);
		onEdt(() -> slider.setValue(value));
		// Taking the focus away is what saves the slider's value.
		onEdt(find(MainFrame.getInstance().getContentPane(), InputField.class)::requestFocus);
		// Up to 1 s for the saved setting to show the new value.
		for (int i = 0; i < 50 && Settings.getInteger("resQuan") != value; i++) Thread.sleep(20);
	}

	@Test
	void eitherResultsPerPageSliderSavesItsValueWhenLeftAndTheOtherFollows() throws Exception {
		onEdt(() -> MainFrame.showPage(16));
		// Each slider is looked up once; later page switches only change which one is showing.
		Slider filterPage = find(MainFrame.panels[16], Slider.class);
		onEdt(() -> MainFrame.showPage(4));
		Slider settingsPage = find(MainFrame.panels[4], Slider.class);

		dragAndLeave(settingsPage, 100);
		assertEquals(100, Settings.getInteger("resQuan"));
		assertTrue(Files.readAllLines(ThemeManager.getSettingsFile().toPath()).contains("resQuan=100"));
		assertEquals(100, filterPage.getValue());

		onEdt(() -> MainFrame.showPage(16));
		dragAndLeave(filterPage, 50);
		// what the next search's result list pages by
		assertEquals(50, Settings.getInteger("resQuan"));
		assertEquals(50, settingsPage.getValue());
		// Back to 25, the value the settings test expects to find in the file.
		onEdt(() -> Settings.updateInteger("resQuan", 25));
	}

	@Test
	void undoAndRedoStepThroughLayoutStatesKeptInAFile() throws Exception {
		MainFrame frame = MainFrame.getInstance();
		// The window's layout state holds the split between the tab list and the pages.
		SplitContainer split = find(frame.getContentPane(), SplitContainer.class);
		List<ShapedButton> buttons = findAll(frame.getContentPane(), ShapedButton.class, new ArrayList<>());
		ShapedButton undo = buttons.stream().filter(b -> b.getIcon() == ToolbarIcons.undoIcon).findFirst().get();
		ShapedButton redo = buttons.stream().filter(b -> b.getIcon() == ToolbarIcons.redoIcon).findFirst().get();
		// A page tab: the first button whose first action listener is an IndexActionListener.
		ShapedButton tab = buttons.stream().filter(b -> b.getActionListeners()[0] instanceof IndexActionListener).findFirst().get();
		// Switching pages commits the layout being left.
		onEdt(() -> {
			split.setDividerLocation(150);
			// The click commits 150 and leaves 260 as the live, uncommitted layout.
			tab.doClick();
			split.setDividerLocation(260);
		});
		assertTrue(undo.isEnabled());
		assertFalse(redo.isEnabled());

		onEdt(undo::doClick);
		assertEquals(150, split.getDividerLocation());
		assertTrue(redo.isEnabled());
		onEdt(redo::doClick);
		assertEquals(260, split.getDividerLocation());
		onEdt(undo::doClick);
		assertEquals(150, split.getDividerLocation());

		// Closing the window saves the states up to the current one, also past a page change that
		// left the live layout unstored; the window stays open here for the other tests.
		File file = new File(ThemeManager.getDataDirectory() + MainFrame.TITLE + StateConstants.STATE_EXTENSION);
		file.delete();
		onEdt(() -> {
			tab.doClick();
			// DO_NOTHING_ON_CLOSE keeps the closing event from disposing of the shared window. The
			// event still runs the save.
			frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			MainFrame.created = true;
		});
		List<String> states = Files.readAllLines(file.toPath());
		JSONObject last = (JSONObject) new JSONParser().parse(states.get(states.size() - 1));
		// json-simple reads whole numbers as Long, hence 150L.
		assertEquals(150L, ((JSONObject) last.get(Integer.toString(split.getKey()))).get("loc"));
		// The next start loads them and shows the newest, if the new window hashes as the first
		// state; the pages built since the start have changed this window's hash, so the file is
		// given it.
		JSONObject first = (JSONObject) new JSONParser().parse(states.get(0));
		first.put("hash", frame.getStateHash());
		states.set(0, first.toJSONString());
		Files.write(file.toPath(), states);
		onEdt(() -> split.setDividerLocation(300));
		// A second history on the same window and title, as the next start would make it.
		UndoHistory next = new UndoHistory(frame, true, MainFrame.TITLE, StateConstants.SAVE_UP_TO_CURRENT);
		onEdt(() -> {
			next.bindButtons(new JButton(), new JButton());
			next.load();
		});
		assertEquals(150, split.getDividerLocation());
		assertEquals(states.size(), next.stateCount());
		// Read back, a commit still leaves the live layout for redo.
		onEdt(() -> {
			next.commit();
			split.setDividerLocation(260);
			next.undo();
			next.redo();
		});
		assertEquals(260, split.getDividerLocation());
		errors.forEach(Throwable::printStackTrace);
		assertEquals(List.of(), errors);
	}

	@Test
	void aHistorySavedRightAfterACommitWritesTheCommittedState() throws Exception {
		File file = new File(ThemeManager.getDataDirectory() + "savedAfterCommit" + StateConstants.STATE_EXTENSION);
		file.delete();
		UndoHistory history = new UndoHistory(MainFrame.getInstance(), false, "savedAfterCommit", StateConstants.SAVE_UP_TO_CURRENT);
		onEdt(() -> {
			history.bindButtons(new JButton(), new JButton());
			history.commit();
			history.save();
		});
		// Exactly one line: the committed state, not an empty one.
		assertEquals(List.of(history.stateAt(0)), Files.readAllLines(file.toPath()));
	}

	@Test
	void theArrowKeysScrollThePageByAStepEachWay() throws Exception {
		// the settings page is taller than the window
		onEdt(() -> MainFrame.showPage(4));
		ScrollerPanel scroll = MainFrame.getRightScroll();
		JScrollBar bar = scroll.getVerticalScrollBar();
		// Starts at 100 so there is room to scroll both ways.
		onEdt(() -> bar.setValue(100));
		assertEquals(100, bar.getValue());
		// the actions the window binds to the down and up keys
		InputMap keys = scroll.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		Action down = scroll.getActionMap().get(keys.get(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)));
		Action up = scroll.getActionMap().get(keys.get(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)));
		onEdt(() -> down.actionPerformed(new ActionEvent(scroll, ActionEvent.ACTION_PERFORMED, null)));
		// One step is 40: 100 down to 140, then up to 100 again.
		assertEquals(140, bar.getValue());
		onEdt(() -> up.actionPerformed(new ActionEvent(scroll, ActionEvent.ACTION_PERFORMED, null)));
		assertEquals(100, bar.getValue());
	}

	@Test
	void anImageShowsTheSizeOfItsLastResize() throws Exception {
		onEdt(() -> MainFrame.showPage(0));
		ImageLabel image = find(MainFrame.panels[0], ImageLabel.class);
		Rectangle r = image.getBounds();
		// two quick resizes, as in dragging the window's edge; the larger one takes longer to scale
		onEdt(() -> {
			image.setBounds(r.x, r.y, 4000, 4000);
			image.setBounds(r.x, r.y, r.width, r.height);
		});
		// Runs the event queue for about 3 s, so the slower 4000 x 4000 result arrives and must
		// not replace the last size.
		for (int i = 0; i < 60; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> { });
		}
		assertEquals(r.width, image.getIcon().getIconWidth());
	}

	@Test
	void pageTitlesAndTheHomeLinksHaveRoomForTheirText() throws Exception {
		// A page title gets the height of its font.
		onEdt(() -> MainFrame.showPage(2));
		assertTrue(find(MainFrame.panels[2], LabelPanel.class).getTextLabel().getHeight() > 0);
		// The home page's links are measured in the font they show, so none of them wraps.
		onEdt(() -> MainFrame.showPage(0));
		for (ComponentHolder link : findAll(MainFrame.panels[0], ComponentHolder.class, new ArrayList<>())) {
			// The link's text is the failure message, so a failure names the link.
			assertTrue(link.getWidth() >= link.getFontMetrics(link.getFont()).stringWidth(link.getText()), link.getText());
		}
	}

	@Test
	void aCollectionsRightClickMenuShowsItsItemsInTheFontOfItsPlaceSubmenu() throws Exception {
		// A one-element array lets the lambda hand the menu out.
		ContextMenu[] menu = new ContextMenu[1];
		onEdt(() -> menu[0] = ProjectEntry.createContextMenu(new TagPanel(2, false), new JPanel(), true, false));
		assertEquals(find(menu[0], StyledMenu.class).getFont(), find(menu[0], StyledMenuItem.class).getFont());
	}
}
