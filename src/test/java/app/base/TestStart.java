package app.base;

import app.library.Favorites;
import app.library.StructureStore;
import app.strlist.GenreCache;
import de.dravonor.ism.LangLoader;
import placed.BoundingBoxEraser;

/**
 * The part of the mod's start (LangLoader.init) that the library, search and page tests lean on:
 * ModInitializer.init (theme, data folder, settings, English texts, local list, the update check
 * thread), the bundled catalogue, favourites, library, placed lists and curated lists. The windows
 * it would open are left to the tests. Runs once per test JVM.
 */
public final class TestStart {

	private static boolean done;

	private TestStart() {
	}

	public static synchronized void init() throws Exception {
		// done is set before the calls, so a start that throws is not tried again. Later calls
		// return at once.
		if (done) return;
		done = true;
		ModInitializer.init();
		LangLoader.loadLang();
		LangLoader.loadStrings();
		Favorites.load();
		StructureStore.loadAll();
		BoundingBoxEraser.loadFolders();
		GenreCache.loadGenres();
	}
}
