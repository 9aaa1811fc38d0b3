/*
 * Checks that the creator list lives in creators.txt under the data directory: each add or remove
 * rewrites the file and fires the listeners, and a later load returns the names in the order they
 * were added.
 */
package app.library;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.base.TestStart;
import theme.ThemeManager;

class CreatorsTest {

	private static File file;

	@BeforeAll
	static void start() throws Exception {
		TestStart.init();
		file = new File(ThemeManager.getDataDirectory() + "creators.txt");
		// Deleting the file first makes the first load in the test yield an empty list.
		file.delete();
	}

	@Test
	void addingAndRemovingACreatorWritesCreatorsTxt() throws Exception {
		// The scan form loads the list before it builds its creator box.
		Creators.load();
		assertEquals(0, Creators.size());

		// A one-element array lets the lambda count its calls; the two adds must fire it twice.
		int[] changes = new int[1];
		Creators.addListener(() -> changes[0]++);
		// AddCreatorDialog's ok button, twice.
		Creators.add("Stone Mason", "https://www.planetminecraft.com/member/stone_mason/");
		Creators.add("Aurelia", "https://www.planetminecraft.com/member/aurelia_builds/");
		assertEquals(2, changes[0]);
		List<String> lines = Files.readAllLines(file.toPath());
		// Two creators take three lines, so one line comes before them; index 2 holds the second
		// creator added, as JSON with its name under nme.
		assertEquals(3, lines.size());
		assertEquals("Aurelia", ((org.json.simple.JSONObject) new org.json.simple.parser.JSONParser().parse(lines.get(2))).get("nme"));

		// Next start reads the file back, in the same order.
		Creators.load();
		assertArrayEquals(new String[] { "Stone Mason", "Aurelia" }, Creators.getNames());
		assertEquals("https://www.planetminecraft.com/member/aurelia_builds/", Creators.get(1).getUrl());

		// CreatorListDialog's remove button.
		Creators.removeAt(0);
		// Reloading after removeAt(0) shows that the removal reached the file, which then holds
		// two lines.
		Creators.load();
		assertArrayEquals(new String[] { "Aurelia" }, Creators.getNames());
		assertEquals(2, Files.readAllLines(file.toPath()).size());
	}

	@AfterAll
	static void noCreatorsLeft() {
		file.delete();
	}
}
