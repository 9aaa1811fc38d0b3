package app.dalsalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.minecraft.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.base.StandInWorld;
import app.base.TestStart;
import app.build.WorldAccess;
import app.net.PlacementDialog;
import app.text.BlockFilters;
import app.text.BlockLayout;
import theme.ThemeManager;

/**
 * Job 13: a .schematic from the player's files is added to the local list, and placed from there
 * with no turn and no mirror it stands as the file lays it out.
 */
class CacheManagerTest {

	@BeforeAll
	static void start() throws Exception {
		TestStart.init();
		// The data directory must end in a separator, as names are appended to it directly.
		File dir = new File(ThemeManager.getDataDirectory() + "local_strs");
		File[] old = dir.listFiles();
		if (old != null) for (File f : old) f.delete();
		new File(ThemeManager.getDataDirectory() + "local_strs.txt").delete();
		// Started after the clearing, since start reloads the local list and must find it empty.
		StandInWorld.start();
	}

	@Test
	void anImportedSchematicIsListedAndPlacedAsItsFileLaysItOut(@TempDir Path downloads) throws Exception {
		assertEquals(0, CacheManager.getEntries().size());

		// 4 wide (x), 2 high, 3 long (z), in the schematic's order (y * 3 + z) * 4 + x: stone along
		// x ending in oak stairs facing east (meta 0), cobblestone along z, red wool above its end
		byte[] blocks = new byte[24], data = new byte[24];
		// Index 20 = (1*3 + 2)*4 + 0, that is y 1, z 2, x 0, above the cobblestone at index 8 =
		// (0*3 + 2)*4 + 0.
		blocks[0] = blocks[1] = blocks[2] = 1;
		blocks[3] = 53;
		blocks[4] = blocks[8] = 4;
		blocks[20] = 35;
		data[20] = 14;
		File schematic = downloads.resolve("corner.schematic").toFile();
		BinaryTagIO.writer().write(CompoundBinaryTag.builder().putShort("Width", (short) 4).putShort("Height", (short) 2)
				.putShort("Length", (short) 3).putByteArray("Blocks", blocks).putByteArray("Data", data).build(),
				schematic.toPath(), BinaryTagIO.Compression.GZIP);
		// What the "addStrs" file chooser and the drop target do with each chosen file.
		CacheManager.addFile(schematic, true);
		// The same file added twice must still give a single entry.
		CacheManager.addFile(schematic, true);

		assertEquals(1, CacheManager.getEntries().size());
		CacheEntry entry = CacheManager.getEntries().get(0);
		assertEquals("corner", entry.getFileName());
		List<Integer> card = List.of(entry.getWidth(), entry.getHeight(), entry.getLength());
		assertEquals(List.of(4, 2, 3), card);
		// the count the local list shows, as written in the .str's header
		assertEquals(7, entry.getBlockCount());
		assertTrue(new File(ThemeManager.getDataDirectory() + "local_strs/corner.str").isFile());

		// Next start: the list comes back from local_strs.txt.
		CacheManager.loadCache();
		assertEquals(1, CacheManager.getEntries().size());
		entry = CacheManager.getEntries().get(0);
		assertEquals("corner", entry.getFileName());
		assertEquals(7, entry.getBlockCount());

		// Its place button: the placement page reads the .str's header, which gives the card's size;
		// placed with the first rotation ("East", no turn) and no mirror, as the page computes it.
		PlacementDialog.setSchematic(entry);
		assertEquals(card, List.of(entry.getWidth(), entry.getHeight(), entry.getLength()));
		int[] off = BlockLayout.transformSelection(0, 0, 0, 0, 300, 4, 300, entry.getWidth(), entry.getHeight(), entry.getLength());
		int minY = BlockLayout.clampMinimum(off[1], true);
		entry.paste(BlockFilters.createCombined(off[1], 0, true, false, false, false), 0, off[0], minY, off[2], off[3],
				BlockFilters.clampOffset(entry.getHeight(), minY, true), off[4], true);
		// The placement ends with a reload, so the blocks are read only after it.
		StandInWorld.awaitReload();
		for (int y = 0; y < 2; y++) {
			for (int z = 0; z < 3; z++) {
				for (int x = 0; x < 4; x++) {
					int i = (y * 3 + z) * 4 + x;
					// Expected values come from the same arrays, so every cell is checked, air
					// included.
					String want = WorldAccess.getBlockName(Block.func_149729_e(blocks[i])) + ':' + data[i];
					assertEquals(want, StandInWorld.at(off[0] + x, minY + y, off[2] + z), x + " " + y + " " + z);
				}
			}
		}
	}
}
