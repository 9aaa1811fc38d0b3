/*
 * Writes a storage.txt library under version 0, with one creator, one project and one structure,
 * and loads it through StructureStore.loadAll. The test then checks that the file is rewritten
 * under version 1. It also checks that the structures and creators pages of the opened main window
 * list those entries. Texts are found by gathering every ComponentHolder text in a page's
 * component tree. The file is deleted after all tests, so later runs start with an empty library.
 */
package app.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import app.base.TestStart;
import app.library.StructureStore;
import app.widget.ComponentHolder;
import theme.ThemeManager;

class LibraryPagesTest {

	/**
	 * Walks the container tree depth first and adds each ComponentHolder's text to the given list,
	 * which it returns.
	 */
	private static List<String> texts(Container parent, List<String> into) {
		for (Component c : parent.getComponents()) {
			if (c instanceof ComponentHolder) into.add(((ComponentHolder) c).getText());
			if (c instanceof Container) texts((Container) c, into);
		}
		return into;
	}

	private static void show(int page) throws Exception {
		SwingUtilities.invokeAndWait(() -> MainFrame.showPage(page));
		// The empty second call lets the events that showPage queued run before the test reads the
		// view.
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void aLibraryKeptInStorageTxtShowsOnTheLibraryPages() throws Exception {
		TestStart.init();
		// storage.txt as an earlier catalogue version left it: Stone Mason's "Stone Bridge", one
		// structure already converted. Entries of another version are rebuilt from the catalogue.
		File storage = new File(ThemeManager.getDataDirectory() + "storage.txt");
		Files.writeString(storage.toPath(), "0\n{\"url\":\"stone_mason\",\"pro\":[{\"url\":\"stone-bridge\",\"con\":[\"bridge.png\"],"
				+ "\"str\":[{\"pth\":\"stone_bridge\",\"dat\":\"240101\",\"pqu\":0,\"blk\":150,\"dbl\":3,\"wdt\":5,\"hgt\":4,\"len\":12,"
				+ "\"ox\":0,\"oy\":0,\"oz\":0}]}]}\n");
		StructureStore.loadAll();
		// Rewritten under the catalogue's version.
		assertEquals("1", Files.readAllLines(storage.toPath()).get(0));

		MainFrame.open();
		for (int i = 0; i < 100 && (MainFrame.getInstance() == null || !MainFrame.getInstance().isVisible()); i++) Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> { });

		// Structures (page 11) lists the project, collections (page 12) has none and shows its
		// hint, creators (page 13) lists Stone Mason.
		show(11);
		assertEquals(11, MainFrame.getCurrentView());
		assertTrue(texts(MainFrame.panels[11], new ArrayList<>()).contains("Stone Bridge"));
		show(12);
		// Asking for page 12 with no collections leaves view 18, its hint page, current instead.
		assertEquals(18, MainFrame.getCurrentView());
		show(13);
		assertEquals(13, MainFrame.getCurrentView());
		List<String> creators = texts(MainFrame.panels[13], new ArrayList<>());
		assertTrue(creators.contains("Stone Mason"));
		// Only creators of the stored library are listed.
		assertFalse(creators.contains("Aurelia"));
	}

	@AfterAll
	static void emptyTheLibraryAgain() {
		new File(ThemeManager.getDataDirectory() + "storage.txt").delete();
	}
}
