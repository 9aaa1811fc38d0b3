package app.library;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.base.ResourceConstants;
import app.base.TestStart;
import app.build.BlockPalette;
import app.loader.SchematicLoader;
import app.pagelist.ProjectEntry;
import launcher.FileServer;
import theme.ThemeManager;

/**
 * Job 10: the library button on a catalogue project downloads its schematic from the stand-in
 * server (launcher.FileServer over stubs/www), converts it to a .str in the data folder, and the
 * same button takes the project out of the library again. The normal start runs the update check,
 * which fails from target/classes (IllegalWindow opens), so the add begins behind the gate
 * (UpdateChecker.isAvailable): see addBehindTheGate.
 */
class LibraryDownloadTest {

	/**
	 * Path prefix of the structures folder inside the data directory.
	 */
	private static String structures;

	@BeforeAll
	static void start() throws Exception {
		TestStart.init();
		// Loaded once, before any download is converted.
		BlockPalette.load();
		FileServer.start(new File("stubs/www"));
		structures = ThemeManager.getDataDirectory() + ResourceConstants.structuresDir;
	}

	@Test
	void addingAProjectLeavesItsStrWithTheStructureSizeAndRemovingTakesItOut() throws Exception {
		// "Stone Bridge": one structure, 5x4x12, 150 blocks, served as a plain .schematic
		ProjectEntry bridge = new ProjectEntry(1, false);
		File str = new File(structures + "stone_bridge.str");
		// Deleted first, so the assertions see a file this add wrote.
		str.delete();
		assertFalse(StructureStore.isComplete(bridge));

		addBehindTheGate(bridge);

		assertTrue(StructureStore.isComplete(bridge));
		assertTrue(str.isFile());
		// The downloaded .schematic is gone once converted.
		assertFalse(new File(structures + "stone_bridge.schematic").exists());
		StructureEntry entry = StructureStore.getEntry(bridge).findItem(bridge).getStrings().get(0);
		assertEquals(List.of(5, 4, 12), List.of(entry.getWidth(), entry.getHeight(), entry.getLength()));
		assertTrue(storage().contains("stone-bridge"));

		// The .str's header, read back as placing reads it (PlacementDialog.setSchematic), keeps
		// the schematic's width along x and its length along z.
		SchematicLoader.loadSchematic(entry);
		assertEquals(150, entry.getBlockCount());
		assertEquals(List.of(5, 4, 12), List.of(entry.getWidth(), entry.getHeight(), entry.getLength()));

		// Called on a complete project, it removes the project from the library.
		StructureStore.updateStructure(bridge);

		assertFalse(StructureStore.isComplete(bridge));
		assertFalse(storage().contains("stone-bridge"));
	}

	@Test
	void aZippedDownloadIsUnpackedAndConverted() throws Exception {
		// "Floating Island": download path ending in ".z", served as a .zip holding one .schematic
		ProjectEntry island = new ProjectEntry(3, false);
		File str = new File(structures + "floating_island/floating_island.str");
		str.delete();

		addBehindTheGate(island);

		assertTrue(StructureStore.isComplete(island));
		assertTrue(str.isFile());
		// Both the zip and the .schematic unpacked from it are gone once converted.
		assertFalse(new File(structures + "floating_island.zip").exists());
		assertFalse(new File(structures + "floating_island/floating_island.schematic").exists());
		StructureEntry entry = StructureStore.getEntry(island).findItem(island).getStrings().get(0);
		SchematicLoader.loadSchematic(entry);
		assertEquals(260, entry.getBlockCount());
		assertEquals(List.of(9, 6, 9), List.of(entry.getWidth(), entry.getHeight(), entry.getLength()));

		StructureStore.updateStructure(island);
		assertFalse(StructureStore.isComplete(island));
	}

	@Test
	void aDownloadTheServerRefusesFailsWithTheWarningCodeAndClosesItsProgressWindow() {
		// "Castle on the Hill": its schematic is not on the server, which answers 404.
		InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> addBehindTheGate(new ProjectEntry(0, false)));
		// Reflection wraps the exception fetch throws; its cause carries the code.
		assertEquals(CodedException.CODE_WARN, ((CodedException) e.getCause()).getCode());
		// The failure has disposed of the progress window.
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof ConversionDialog && w.isDisplayable());
		}
	}

	@Test
	void aLibraryFileOfAnotherCatalogueVersionIsRebuiltWithEachProjectsOwnFigures() throws Exception {
		ProjectEntry bridge = new ProjectEntry(1, false);
		addBehindTheGate(bridge);
		List<String> lines = Files.readAllLines(storageFile().toPath());
		// A version line of 0 makes loadAll treat the file as another catalogue version and
		// rebuild it.
		lines.set(0, "0");
		Files.write(storageFile().toPath(), lines);

		StructureStore.loadAll();

		// Stone Bridge's downloads and views in the bundled catalogue
		assertTrue(storage().contains("\"dls\":420"), storage());
		assertTrue(storage().contains("\"vws\":5120"), storage());
		// Removes the project again for the other tests.
		StructureStore.updateStructure(bridge);
	}

	@Test
	void aLibraryFileWithoutTagListsIsSavedWhenTheNextProjectIsAdded() throws Exception {
		ProjectEntry bridge = new ProjectEntry(1, false);
		ProjectEntry island = new ProjectEntry(3, false);
		addBehindTheGate(bridge);
		List<String> lines = Files.readAllLines(storageFile().toPath());
		for (int i = 1; i < lines.size(); i++) {
			JSONObject project = (JSONObject) new JSONParser().parse(lines.get(i));
			// Removes "tag" from every project item on every line after the version line.
			for (Object item : (JSONArray) project.get("pro")) ((JSONObject) item).remove("tag");
			lines.set(i, project.toJSONString());
		}
		Files.write(storageFile().toPath(), lines);
		// The file loaded this way must still be written out in full by the next add.
		StructureStore.loadAll();

		addBehindTheGate(island);

		assertTrue(storage().contains("stone-bridge"));
		assertTrue(storage().contains("floating-island"));
		StructureStore.updateStructure(bridge);
		StructureStore.updateStructure(island);
	}

	@Test
	void aButtonRegisteredWhileTheLibraryNotifiesWaitsItsTurn() throws Exception {
		ProjectEntry bridge = new ProjectEntry(1, false);
		addBehindTheGate(bridge);
		// Does nothing; it only has to get registered.
		FavoriteListener late = isAdded -> { };
		Thread[] page = new Thread[1];
		// While the removal notifies this button, another details page registers its own.
		FavoriteListener first = isAdded -> {
			// Registers from another thread while the removal is notifying. The join is bounded at
			// 500 ms because the registration waits for the notification to end, so an unbounded
			// join would never return.
			page[0] = new Thread(() -> StructureStore.addListener(bridge.getIndex(), late));
			page[0].start();
			try {
				page[0].join(500);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		};
		StructureStore.addListener(bridge.getIndex(), first);

		StructureStore.updateStructure(bridge);

		// The registration can finish once updateStructure has notified every listener.
		page[0].join();
		// Removes both listeners so later removals of this project do not call them.
		StructureStore.removeListeners(bridge.getIndex(), List.of(first, late));
		assertFalse(StructureStore.isComplete(bridge));
		assertFalse(storage().contains("stone-bridge"));
	}

	/**
	 * The add half of StructureStore.updateStructure with Schematic.download after its
	 * UpdateChecker.isAvailable() check: the part behind the gate, run as those methods run it.
	 */
	private static void addBehindTheGate(ProjectEntry entry) throws Exception {
		// Runs the steps in this order: find or create the project entry, then its item, then load
		// its strings. Next, fetch downloads and converts, and save writes storage.txt. Any
		// failure arrives wrapped in InvocationTargetException.
		Method project = StructureStore.class.getDeclaredMethod("getOrCreateEntry", ProjectEntry.class);
		project.setAccessible(true);
		Schematic item = ((Project) project.invoke(null, entry)).getOrAddItem(entry);
		item.loadStrings();
		Method fetch = Schematic.class.getDeclaredMethod("fetch");
		fetch.setAccessible(true);
		fetch.invoke(item);
		Method store = StructureStore.class.getDeclaredMethod("save");
		store.setAccessible(true);
		store.invoke(null);
	}

	private static File storageFile() {
		return new File(ThemeManager.getDataDirectory() + "storage.txt");
	}

	private static String storage() throws Exception {
		return String.join("\n", Files.readAllLines(storageFile().toPath()));
	}
}
