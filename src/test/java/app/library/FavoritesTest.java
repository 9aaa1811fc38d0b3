/*
 * Checks that toggling a favourite notifies the entry's listener and rewrites favs.txt, and that a
 * fresh load reads the file back, so the choice outlives a restart.
 */
package app.library;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.base.TestStart;
import app.pagelist.ProjectEntry;
import theme.ThemeManager;

class FavoritesTest {

	private static File favs;

	@BeforeAll
	static void start() throws Exception {
		TestStart.init();
		favs = new File(ThemeManager.getDataDirectory() + "favs.txt");
		// Deleting favs.txt first makes the load at the start of the test begin with no
		// favourites.
		favs.delete();
	}

	@Test
	void aFavouriteSurvivesARestartInFavsTxt() throws Exception {
		Favorites.load();
		ProjectEntry bridge = new ProjectEntry(1, false);
		assertFalse(Favorites.isFavorite(bridge));

		// The star button's action; its listener hears the change.
		boolean[] heard = new boolean[1];
		// The boolean array keeps the last value the listener received: true after the first
		// toggle, false after the second.
		Favorites.addListener(bridge.getIndex(), isFav -> heard[0] = isFav);
		Favorites.toggleFavorite(bridge);
		assertTrue(heard[0]);
		// Database version first, then the favourites by url key.
		assertEquals(List.of("1", "{\"stone-bridge\":1}"), Files.readAllLines(favs.toPath()));

		// Next start: LangLoader.init loads the file again.
		Favorites.load();
		assertTrue(Favorites.isFavorite(new ProjectEntry(1, false)));
		// Entry 0 is still not a favourite, showing that the file marks only the project that was
		// toggled.
		assertFalse(Favorites.isFavorite(new ProjectEntry(0, false)));
		assertEquals(Integer.valueOf(1), Favorites.getFavorites().get("stone-bridge"));

		Favorites.toggleFavorite(bridge);
		assertFalse(heard[0]);
		Favorites.load();
		assertFalse(Favorites.isFavorite(bridge));
	}
}
