/*
 * Starts a file server over stubs/www and the app once, then checks the curated lists from several
 * sides. GenreCache downloads the lists and writes a cache file. A later load keeps reading that
 * cache while its stamp matches the server's, and downloads again once the stamp is older. StrList
 * is also built straight from JSON, to check that ids are resolved by name and that an unreadable
 * creation date is tolerated. The page test opens the main frame and polls its component tree for
 * the project names.
 */
package app.strlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.base.TestStart;
import app.gui.MainFrame;
import launcher.FileServer;

/**
 * Job 12: the curated lists come from the stand-in list server (launcher.FileServer over
 * stubs/www), are cached in the data folder, and a list's page shows its projects.
 */
class StrListsTest {

	/**
	 * The server and the app start once for every test in the class.
	 */
	@BeforeAll
	static void start() throws Exception {
		FileServer.start(new File("stubs/www"));
		TestStart.init();
	}

	@Test
	void theCuratedListsLoadAndShowTheirProjects() throws Exception {
		// Deleting the cache makes loadGenres fetch from the server, and the next assert shows
		// that it wrote a new file.
		GenreCache.cacheFile().delete();
		GenreCache.loadGenres();

		assertTrue(GenreCache.cacheFile().isFile());
		Genre genre = GenreCache.getGenres().get(0);
		assertEquals("Landmarks", genre.getName());
		List<StrList> lists = genre.getStrLists();
		assertEquals(List.of("Medieval crossings", "Sky and trees"), lists.stream().map(StrList::getTitle).toList());
		// The ids are compared as sets, so their order is not tested.
		assertEquals(Set.of(1, 0, 2), Set.copyOf(lists.get(0).getUnitIds()));
		assertEquals(Set.of(3, 4), Set.copyOf(lists.get(1).getUnitIds()));
		// the cards' pictures, as the genre page loads them: each list's thumbnail from the
		// screenshot server
		assertNotNull(lists.get(0).pickIcon());
		// getChosenUnit is read after pickIcon, which sets it: 1 for the first list, 3 for the
		// second.
		assertEquals(1, lists.get(0).getChosenUnit());
		assertNotNull(lists.get(1).pickIcon());
		assertEquals(3, lists.get(1).getChosenUnit());

		// a click on the first list's card
		MainFrame.open();
		// Two empty round trips let the tasks that open queued, and the tasks those queue in turn,
		// run before the list is set.
		SwingUtilities.invokeAndWait(() -> {});
		SwingUtilities.invokeAndWait(() -> {});
		SwingUtilities.invokeAndWait(() -> StrListPage.setCurrentList(lists.get(0)));
		// The poll waits for one expected name, then the asserts check all three projects of the
		// list and the absence of one from the other list.
		List<String> texts = awaitTexts("Stone Bridge");
		assertTrue(texts.containsAll(List.of("Stone Bridge", "Castle on the Hill", "Watchtower Set")), texts::toString);
		assertFalse(texts.contains("Floating Island"), texts::toString);
	}

	@Test
	void theCacheServesUntilTheServerStampIsNewer() throws Exception {
		GenreCache.cacheFile().delete();
		GenreCache.loadGenres();
		File cache = GenreCache.cacheFile();
		String cached = Files.readString(cache.toPath());
		// the cache has the server's stamp, so it is read instead of the server's lists
		Files.writeString(cache.toPath(), cached.replace("Sky and trees", "Cached title"));
		GenreCache.loadGenres();
		assertEquals("Cached title", GenreCache.getGenres().get(0).getStrLists().get(1).getTitle());

		// an older cache is downloaded again
		Files.writeString(cache.toPath(), Files.readString(cache.toPath()).replace("2024.05.01 12:00:00", "2024.04.30 12:00:00"));
		GenreCache.loadGenres();
		assertEquals("Sky and trees", GenreCache.getGenres().get(0).getStrLists().get(1).getTitle());
		assertFalse(Files.readString(cache.toPath()).contains("Cached title"));
	}

	@Test
	void entriesWhoseIdsNoLongerMatchTheCatalogueAreFoundByTheirName() throws Exception {
		// ids from another catalogue version: stone-bridge is 1 here, floating-island 3
		StrList list = new StrList((JSONObject) new JSONParser().parse("{\"tit\": \"Old ids\", \"ind\": 0, \"crt\": \"2024.03.02\", \"upt\": \"2024.03.02\","
				+ " \"tmbs\": [{\"str\": \"floating-island\", \"img\": \"island.png\", \"sid\": 4}],"
				+ " \"strs\": [{\"str\": \"stone-bridge\", \"id\": 2}]}"));
		// The JSON gives stone-bridge id 2, yet the list holds 1, the id found for that name in
		// this catalogue.
		assertEquals(List.of(1), list.getUnitIds());
		list.pickIcon();
		// The thumbnail names floating-island with sid 4, and the chosen unit becomes 3, its id
		// here.
		assertEquals(3, list.getChosenUnit());
	}

	@Test
	void aListWhoseCreationDateCannotBeReadStillGetsItsCard() throws Exception {
		StrList list = new StrList((JSONObject) new JSONParser().parse("{\"tit\": \"Undated\", \"ind\": 0, \"crt\": \"\", \"upt\": \"2024.03.02\","
				+ " \"tmbs\": [{\"str\": \"stone-bridge\", \"img\": \"bridge.png\", \"sid\": 1}], \"strs\": [{\"str\": \"stone-bridge\", \"id\": 1}]}"));
		// With an empty creation date the card still gets its icon, and the list counts as not
		// new.
		assertNotNull(list.pickIcon());
		assertFalse(list.isNew());
	}

	/**
	 * Gathers the texts on the event thread every 100 ms for up to 20 seconds and stops once the
	 * expected text appears. On timeout it returns the last snapshot, so the failing assert shows
	 * what was on screen.
	 */
	private static List<String> awaitTexts(String expected) throws Exception {
		List<String> texts = new ArrayList<>();
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			texts.clear();
			SwingUtilities.invokeAndWait(() -> collect(MainFrame.getInstance(), texts));
			if (texts.contains(expected)) break;
		}
		return texts;
	}

	/**
	 * Adds the texts of text components, buttons and labels, depth first, to the given list.
	 */
	private static void collect(Container parent, List<String> texts) {
		for (Component child : parent.getComponents()) {
			if (child instanceof JTextComponent) texts.add(((JTextComponent) child).getText());
			if (child instanceof AbstractButton) texts.add(((AbstractButton) child).getText());
			if (child instanceof JLabel) texts.add(((JLabel) child).getText());
			if (child instanceof Container) collect((Container) child, texts);
		}
	}
}
