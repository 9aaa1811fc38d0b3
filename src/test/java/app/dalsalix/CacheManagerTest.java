package app.dalsalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.base.TestStart;
import app.build.BlockPalette;
import theme.ThemeManager;

class CacheManagerTest {

	@BeforeAll
	static void start() throws Exception {
		TestStart.init();
		BlockPalette.load();
		File dir = new File(ThemeManager.getDataDirectory() + "local_strs");
		File[] old = dir.listFiles();
		if (old != null) for (File f : old) f.delete();
		new File(ThemeManager.getDataDirectory() + "local_strs.txt").delete();
	}

	@Test
	void anImportedSchematicShowsInTheLocalList(@TempDir Path downloads) throws Exception {
		CacheManager.loadCache();
		assertEquals(0, CacheManager.getEntries().size());

		// The schematic the stand-in server hands out for "Stone Bridge": 5 x 4 x 12.
		File schematic = downloads.resolve("stone_bridge.schematic").toFile();
		Files.copy(new File("stubs/www/s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/2016/11/stone_bridge.schematic").toPath(),
				schematic.toPath());
		// What the "addStrs" file chooser and the drop target do with each chosen file.
		CacheManager.addFile(schematic, true);
		CacheManager.addFile(schematic, true);

		assertEquals(1, CacheManager.getEntries().size());
		CacheEntry entry = CacheManager.getEntries().get(0);
		assertEquals("stone_bridge", entry.getFileName());
		assertEquals(5, entry.getWidth());
		assertEquals(4, entry.getHeight());
		assertEquals(12, entry.getLength());
		// the count the local list shows, as written in the .str's header
		assertEquals(150, entry.getBlockCount());
		assertTrue(new File(ThemeManager.getDataDirectory() + "local_strs/stone_bridge.str").isFile());

		// Next start: the list comes back from local_strs.txt.
		CacheManager.loadCache();
		assertEquals(1, CacheManager.getEntries().size());
		assertEquals("stone_bridge", CacheManager.getEntries().get(0).getFileName());
		assertEquals(12, CacheManager.getEntries().get(0).getLength());
		assertEquals(150, CacheManager.getEntries().get(0).getBlockCount());
	}
}
