package app.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.base.StandInWorld;
import app.build.BlockCell;
import app.build.SchematicSource;
import app.build.WorldAccess;
import app.dalsalix.CacheEntry;
import app.dalsalix.CacheManager;
import app.library.Project;
import app.library.Schematic;
import app.net.PlacementDialog;
import app.pagelist.ProjectEntry;
import app.selection.RegionExporter;
import app.selection.SchematicIO;
import app.selection.SelectionTool;
import app.text.BlockFilter;
import app.text.BlockFilters;
import app.text.BlockLayout;

import de.dravonor.ism.ISMMain;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import placed.BoundingBoxEraser;
import placed.PlacedFolder;
import placed.StructureTemplate;

/**
 * Jobs 4 and 14 to 18, one after the other on one build: scan it to a .str file, place the file
 * elsewhere rotated and mirrored, see the light, find the placement in the placed list, move it,
 * remove it. Scanning, moving and removing start behind the registration gate, where the scan
 * button and the list pages call them.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StructureJobsTest {

	private static final String NAME = "worldtest_scan";
	/** The upper two layers of the build, scanned on their own. */
	private static final String TOP = "worldtest_scan_top";
	/** The scanned box: x 200..203, y 4..6, z 200..204. */
	private static final int W = 4, H = 3, L = 5;
	/** Build blocks by offset in the box; every other cell is air. */
	private static final Map<BlockPos, String> BUILD = new HashMap<>();

	private static World world;
	private static CacheEntry entry;
	private static StructureTemplate placed;

	@BeforeAll
	static void build() throws Exception {
		world = StandInWorld.start(NAME, TOP);
		put(1, 0, 1, "stone", 0);
		put(2, 0, 1, "stone", 0);
		put(1, 0, 2, "stone", 0);
		put(2, 0, 3, "planks", 2);
		put(1, 1, 2, "oak_stairs", 1);
		put(2, 2, 2, "glowstone", 0);
		put(3, 0, 3, "wool", 1);
		put(3, 0, 4, "wool", 14);
		// two-block plants and doors are set lower half and upper half together
		put(3, 0, 0, "double_plant", 0);
		put(3, 1, 0, "double_plant", 10);
		put(3, 0, 2, "wooden_door", 0);
		put(3, 1, 2, "wooden_door", 8);
		for (int z = 0; z < L; z++) {
			put(0, 1, z, "cobblestone", 0);
		}
		// a retracted piston facing up
		put(0, 2, 0, "piston", 1);
		for (Map.Entry<BlockPos, String> e : BUILD.entrySet()) {
			// Values are always "name:meta" from put, so the split gives the name and then the
			// meta.
			String[] block = e.getValue().split(":");
			// Offsets are shifted by the box's lower corner (200, 4, 200).
			StandInWorld.set(200 + e.getKey().func_177958_n(), 4 + e.getKey().func_177956_o(), 200 + e.getKey().func_177952_p(),
					block[0], Integer.parseInt(block[1]));
		}
	}

	private static void put(int x, int y, int z, String name, int meta) {
		BUILD.put(new BlockPos(x, y, z), name + ':' + meta);
	}

	private static String expected(int x, int y, int z) {
		// Unlisted cells read as "air:0", the same form StandInWorld.at returns, so the two
		// strings compare directly.
		return BUILD.getOrDefault(new BlockPos(x, y, z), "air:0");
	}

	/**
	 * @param metas the build blocks whose meta turns with the structure, as "before", "after"
	 */
	private static String expected(int x, int y, int z, String... metas) {
		String block = expected(x, y, z);
		// Pairs are matched on the full "name:meta" string, and the first matching pair wins.
		// Blocks with no pair keep their meta.
		for (int i = 0; i < metas.length; i += 2) {
			if (block.equals(metas[i])) return metas[i + 1];
		}
		return block;
	}

	/**
	 * Marks the build from the given bottom layer up, as the red and green markers do, and scans it.
	 */
	private static void scanMarked(String name, String title, int bottomY) {
		// The upper corner stays at (203, 6, 204), so a bottomY of 4 gives a box 3 high and 5
		// gives one 2 high.
		WorldAccess.setBlockAt(new BlockPos(200, bottomY, 200), ISMMain.RED_BLOCK);
		SelectionTool.setFirstPos(new BlockPos(200, bottomY, 200));
		WorldAccess.setBlockAt(new BlockPos(203, 6, 204), ISMMain.GREEN_BLOCK);
		SelectionTool.setSecondPos(new BlockPos(203, 6, 204));
		RegionExporter.exportRegion(name, title, "tester", "small test", "a build", "", 0,
				SelectionTool.getSizeX(), SelectionTool.getSizeY(), SelectionTool.getSizeZ(), 1, 2, 3);
	}

	@Test
	@Order(1)
	void scanningTheMarkedBuildWritesAStrFileThatLoadsBack() throws Exception {
		scanMarked(NAME, "Test build", 4);

		// markers and frame are gone from the world
		assertEquals("air:0", StandInWorld.at(200, 4, 200));
		assertEquals("air:0", StandInWorld.at(203, 6, 204));
		assertEquals("air:0", StandInWorld.at(201, 4, 200));
		File file = SchematicIO.getSchematicFile(NAME);
		assertTrue(file.exists());

		// the local list holds it with the header read back
		for (CacheEntry e : CacheManager.getEntries()) {
			// Later tests share this static entry, so this test has to run first.
			if (e.getFileName().equals(NAME)) entry = e;
		}
		assertNotNull(entry);
		assertEquals(W, entry.getWidth());
		assertEquals(H, entry.getHeight());
		assertEquals(L, entry.getLength());
		// 18 build blocks: 8 loose ones, 2 plant halves, 2 door halves, 5 cobblestone and the
		// piston.
		assertEquals(BUILD.size(), entry.getBlockCount());
		assertEquals(2, entry.getOriginY());

		// Cells are indexed [y][x][z]. A null cell stands for air.
		BlockCell[][][] cells = SchematicLoader.readSchematicBlocks(entry, entry.getStructureFile());
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				for (int z = 0; z < L; z++) {
					BlockCell cell = cells[y][x][z];
					String found = cell == null ? "air:0" : WorldAccess.getBlockName(cell.getBlock()) + ':' + cell.getMeta();
					assertEquals(expected(x, y, z), found, "cell " + x + ' ' + y + ' ' + z);
				}
			}
		}
	}

	/** Origin of the first placement, set by the place step. */
	private static int ox, oy, oz;

	@Test
	@Order(2)
	void placingTheFileTurnedOnceAndMirroredOnZPutsEachBlockWhereItBelongs() throws Exception {
		// the terrain there, to be found again when the structure moves away
		StandInWorld.set(228, 4, 201, "brick_block", 0);
		StandInWorld.set(228, 5, 201, "brick_block", 0);
		// no light yet above the spot where the glowstone lands
		assertEquals(0, world.func_175642_b(EnumSkyBlock.BLOCK, new BlockPos(228, 7, 201)));

		PlacementDialog.setSchematic(entry);
		// as the place button of the placement page computes it
		int d = 1;
		int[] off = BlockLayout.transformSelection(d, 0, 0, 0, 230, 4, 200, entry.getWidth(), entry.getHeight(), entry.getLength());
		BlockFilter filter = BlockFilters.createCombined(off[1], d, true, false, false, true);
		int minY = BlockLayout.clampMinimum(off[1], true);
		int heightOffset = BlockFilters.clampOffset(entry.getHeight(), minY, true);
		entry.paste(filter, d, off[0], minY, off[2], off[3], heightOffset, off[4], true);
		// The paste runs asynchronously, so blocks are read only after the world has reloaded.
		StandInWorld.awaitReload();
		// Kept for tests 3 to 5, which look for the structure at this corner.
		ox = off[0];
		oy = minY;
		oz = off[2];

		// After one turn the footprint swaps: 5 along x, 4 along z.
		assertEquals(L, off[3]);
		assertEquals(W, off[4]);
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				for (int z = 0; z < L; z++) {
					// one clockwise turn takes (x, z) to (L - 1 - z, x), the mirror then flips z
					String want = expected(x, y, z, "oak_stairs:1", "oak_stairs:2", "wooden_door:0", "wooden_door:3", "wooden_door:8", "wooden_door:9");
					// Worked example: the glowstone at (2, 2, 2) lands at (ox + 2, oy + 2, oz +
					// 1).
					assertEquals(want, StandInWorld.at(ox + L - 1 - z, oy + y, oz + W - 1 - x), "cell " + x + ' ' + y + ' ' + z);
				}
			}
		}
		// One paste of this entry so far.
		assertEquals(1, entry.getQuantity());
	}

	@Test
	@Order(3)
	void placingSetsTheLightAroundTheGlowstone() {
		// the glowstone at (2, 2, 2) of the build
		BlockPos glow = new BlockPos(ox + L - 1 - 2, oy + 2, oz + W - 1 - 2);
		assertEquals("glowstone:0", StandInWorld.at(glow.func_177958_n(), glow.func_177956_o(), glow.func_177952_p()));
		// Glowstone gives 15 and each step loses 1: 14 directly above it, 13 two above.
		assertEquals(14, world.func_175642_b(EnumSkyBlock.BLOCK, glow.func_177984_a()));
		assertEquals(13, world.func_175642_b(EnumSkyBlock.BLOCK, glow.func_177984_a().func_177984_a()));
	}

	@Test
	@Order(4)
	void thePlacementIsListedForTheWorldAndKeptInItsPlacedFile() throws Exception {
		ArrayList<StructureTemplate> all = BoundingBoxEraser.listPlaced(BoundingBoxEraser.COMPARE_BY_TIME, world, false);
		// This is still the only placement in the world, so index 0 is it.
		placed = all.get(0);
		assertEquals(NAME, placed.getStructName());
		assertEquals(new BlockPos(ox, oy, oz), placed.getCorner());
		assertEquals(1, placed.getRotation());
		assertEquals(StructureTemplate.SOURCE_COPY, placed.getSource());
		// a local file: its card names no catalogue creator or project
		assertEquals(-1, placed.getCreatorId());
		assertEquals(-1, placed.getProjectId());

		// The backup file is written asynchronously. Listing with true holds the placement only
		// once that file exists.
		StandInWorld.awaitFile(new File(BoundingBoxEraser.folderFor(world).getDirectory(), StructureTemplate.BACKUP_DIR + placed.getBackupName() + ".str"));
		assertTrue(BoundingBoxEraser.listPlaced(BoundingBoxEraser.COMPARE_BY_TIME, world, true).contains(placed));
		assertTrue(placed.isOwned());

		PlacedFolder reread = new PlacedFolder(BoundingBoxEraser.folderFor(world).getDirectory());
		// New records are appended, so the last one is the newest.
		StructureTemplate record = reread.getPlaced().get(reread.getPlaced().size() - 1);
		assertEquals(NAME, record.getStructName());
		assertEquals(placed.getCorner(), record.getCorner());
		assertEquals(placed.getBackupName(), record.getBackupName());
	}

	@Test
	@Order(5)
	void movingThePlacementBringsBackTheOldSpotAndBuildsAtTheNewOne() throws Exception {
		// This is terrain inside the new spot at offset (1, 0, 1). The move covers it with the
		// structure's air, and the removal in test 6 must bring it back.
		StandInWorld.set(261, 4, 201, "bookshelf", 0);

		// as the repositioning page does with the chosen entry, the structure it loads for it (the
		// local file) and its apply button: no turn, a new corner, no mirror
		SchematicLoader.loadSchematic(placed);
		SchematicSource nbt = placed.loadStructure();
		SchematicLoader.loadSchematic(nbt);
		// The loaded structure keeps its unturned sizes.
		assertEquals(List.of(W, H, L), List.of(nbt.getWidth(), nbt.getHeight(), nbt.getLength()));
		int[] placement = BlockLayout.transformPosition(0, 1, 1, 260, 200, placed.getOffsetX(), placed.getOffsetZ());
		// Keeps the turn within 0..3; a stored 1 stays 1.
		int newRot = placed.getRotation() % 4;
		BlockFilter filter = BlockFilters.createCombined(4, newRot, true, false, false, false);
		placed.placeAsync(filter, nbt, newRot, placement[0], 4, placement[1], placement[2], placement[3], true);
		StandInWorld.awaitReload();

		// the old spot holds its terrain again
		for (int y = 0; y < H; y++) {
			// The old spot was turned, so it spans L along x and W along z.
			for (int x = 0; x < L; x++) {
				for (int z = 0; z < W; z++) {
					boolean brick = ox + x == 228 && oz + z == 201 && oy + y < 6;
					assertEquals(brick ? "brick_block:0" : "air:0", StandInWorld.at(ox + x, oy + y, oz + z));
				}
			}
		}
		// The restore uses up the old spot's backup file.
		assertFalse(placed.hasBackupFile());
		// the new spot holds the structure turned once, now without the mirror
		assertEquals(260, placement[0]);
		assertEquals(200, placement[1]);
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				for (int z = 0; z < L; z++) {
					// Without the mirror the metas differ from test 2, and the upper door half (8)
					// keeps its meta.
					String want = expected(x, y, z, "oak_stairs:1", "oak_stairs:3", "wooden_door:0", "wooden_door:1");
					// Turn only, with no z flip: (x, z) goes to (L - 1 - z, x).
					assertEquals(want, StandInWorld.at(260 + L - 1 - z, 4 + y, 200 + x), "cell " + x + ' ' + y + ' ' + z);
				}
			}
		}
	}

	@Test
	@Order(6)
	void removingThePlacementAfterARestartLeavesTheTerrainAsItWas() throws Exception {
		StructureTemplate moved = BoundingBoxEraser.listPlaced(BoundingBoxEraser.COMPARE_BY_TIME, world, false).get(0);
		// The moved placement's backup must be on disk before the lists are read again, or the
		// reread list would not own it.
		StandInWorld.awaitFile(new File(BoundingBoxEraser.folderFor(world).getDirectory(), StructureTemplate.BACKUP_DIR + moved.getBackupName() + ".str"));
		// the next start reads the placed lists again
		BoundingBoxEraser.loadFolders();
		moved = BoundingBoxEraser.listPlaced(BoundingBoxEraser.COMPARE_BY_TIME, world, false).get(0);
		assertEquals(new BlockPos(260, 4, 200), moved.getCorner());
		assertTrue(moved.isOwned());

		// the removal page marks the area of the structure it loads, and its remove button
		assertEquals(NAME, ((CacheEntry) moved.loadStructure()).getFileName());
		moved.reloadAsync();
		StandInWorld.awaitReload();

		for (int y = 0; y < H; y++) {
			for (int x = 0; x < L; x++) {
				for (int z = 0; z < W; z++) {
					// The only terrain in the new spot was the bookshelf from test 5.
					boolean shelf = x == 1 && y == 0 && z == 1;
					assertEquals(shelf ? "bookshelf:0" : "air:0", StandInWorld.at(260 + x, 4 + y, 200 + z));
				}
			}
		}
		// The ground below the spot is left as it was.
		assertEquals("grass:0", StandInWorld.at(262, 3, 202));
		assertNull(moved.getBackupName());
	}

	@Test
	@Order(7)
	void aCataloguePlacementKeepsItsCreatorWhenTheListIsReadAgain() {
		// "Stone Bridge" placed from the library, as StructurePlacer records it
		ProjectEntry bridge = new ProjectEntry(1, false);
		Schematic item = new Schematic(bridge, new Project(bridge.getCreatorId()));
		item.loadStrings();
		PlacedFolder folder = BoundingBoxEraser.folderFor(world);
		folder.addPlaced(item.getStrings().get(0), 0, 300, 4, 300, 5, 12, StructureTemplate.TYPE_PLACED);

		List<StructureTemplate> reread = new PlacedFolder(folder.getDirectory()).getPlaced();
		StructureTemplate record = reread.get(reread.size() - 1);
		assertEquals(bridge.getCreatorId(), record.getCreatorId());
		// Matches the first argument of the ProjectEntry.
		assertEquals(1, record.getProjectId());
	}

	@Test
	@Order(8)
	void placingAScanWhoseBottomLayerHoldsTheUpperHalvesPlacesThem() throws Exception {
		// layers 1 and 2 of the build: the door's and the plant's upper halves lie in its bottom layer
		scanMarked(TOP, "Test top", 5);
		CacheEntry top = null;
		for (CacheEntry e : CacheManager.getEntries()) {
			if (e.getFileName().equals(TOP)) top = e;
		}

		// placed unturned, as the place button of the placement page computes it
		PlacementDialog.setSchematic(top);
		int[] off = BlockLayout.transformSelection(0, 0, 0, 0, 330, 4, 330, top.getWidth(), top.getHeight(), top.getLength());
		BlockFilter filter = BlockFilters.createCombined(off[1], 0, true, false, false, false);
		int minY = BlockLayout.clampMinimum(off[1], true);
		top.paste(filter, 0, off[0], minY, off[2], off[3], BlockFilters.clampOffset(top.getHeight(), minY, true), off[4], true);
		StandInWorld.awaitReload();

		// Build layer 1 has become the bottom layer, at minY; x and z keep their offsets.
		assertEquals("wooden_door:8", StandInWorld.at(off[0] + 3, minY, off[2] + 2));
		assertEquals("double_plant:10", StandInWorld.at(off[0] + 3, minY, off[2]));
		assertEquals("oak_stairs:1", StandInWorld.at(off[0] + 1, minY, off[2] + 2));
	}

	@Test
	@Order(9)
	void theLightPassDarkensWhatALightThatWentAwayLitThroughWater() {
		// glowstone, then water and air in a stone-walled tunnel east of it, lit as the game lights them
		for (int x = 381; x <= 383; x++) {
			for (int y = 9; y <= 11; y++) {
				for (int z = 379; z <= 381; z++) {
					StandInWorld.set(x, y, z, "stone", 0);
				}
			}
		}
		StandInWorld.set(380, 10, 380, "glowstone", 0);
		StandInWorld.set(381, 10, 380, "water", 0);
		StandInWorld.set(382, 10, 380, "air", 0);
		WorldAccess.getChunk(380, 380).func_150809_p();
		// From 15 at the glowstone, the water cell is 3 lower and the air cell 1 lower again.
		assertEquals(12, world.func_175642_b(EnumSkyBlock.BLOCK, new BlockPos(381, 10, 380)));
		assertEquals(11, world.func_175642_b(EnumSkyBlock.BLOCK, new BlockPos(382, 10, 380)));

		// a placement writes air over the glowstone, then its light pass relights from that spot
		WorldAccess.setBlockState(380, 10, 380, StandInWorld.block("air").func_176223_P());
		// The engine reads this world, so it is set before the pass.
		LightEngine.setWorld(world);
		LightEngine.propagateLight(EnumSkyBlock.BLOCK, new BlockPos(380, 10, 380));
		// The air cell behind the water has to go dark as well, not only the cells touching the
		// removed light.
		for (int x = 380; x <= 382; x++) {
			assertEquals(0, world.func_175642_b(EnumSkyBlock.BLOCK, new BlockPos(x, 10, 380)), "x " + x);
		}
	}

	@Test
	@Order(10)
	void aFastPlacementEndsAndReloadsTheWorld() throws Exception {
		// as a source that asks for the fast placement passes it on
		ProgressWindow.create();
		StructurePlacer.placeStructureAsync(entry, BlockFilters.createCombined(4, 0, true, false, false, false),
				0, 420, 4, 420, W, H, L, true, true);
		StandInWorld.awaitReload();
		// Glowstone at (2, 2, 2), unturned from the corner (420, 4, 420).
		assertEquals("glowstone:0", StandInWorld.at(422, 6, 422));
	}

	@Test
	@Order(11)
	void aPlacedFileWithoutItsOptionalSeedAndVersionLinesLoads(@TempDir File dir) throws Exception {
		// The first line is the registry version and the last is the newest record, here the
		// bridge from test 7.
		List<String> lines = Files.readAllLines(new File(BoundingBoxEraser.folderFor(world).getDirectory(), "placed.txt").toPath());
		File file = new File(dir, "placed.txt");
		// the registry version alone, then with one record, as a start reads each save's file
		Files.write(file.toPath(), List.of(lines.get(0)));
		// A file holding only the version line gives an empty list, not a failure.
		assertTrue(new PlacedFolder(dir).getPlaced().isEmpty());
		Files.write(file.toPath(), List.of(lines.get(0), lines.get(lines.size() - 1)));
		assertEquals(1, new PlacedFolder(dir).getPlaced().size());
	}

	@Test
	@Order(12)
	void placingTheFileUpsideDownTurnsARetractedPistonDown() throws Exception {
		// as the place button computes it: no turn, mirrored on y only
		int[] off = BlockLayout.transformSelection(0, 0, 0, 0, 320, 4, 320, entry.getWidth(), entry.getHeight(), entry.getLength());
		BlockFilter filter = BlockFilters.createCombined(off[1], 0, true, false, true, false);
		int minY = BlockLayout.clampMinimum(off[1], true);
		entry.paste(filter, 0, off[0], minY, off[2], off[3], BlockFilters.clampOffset(entry.getHeight(), minY, true), off[4], true);
		StandInWorld.awaitReload();

		// the piston at (0, 2, 0) of the build lands on the bottom layer, facing down
		assertEquals("piston:0", StandInWorld.at(off[0], minY, off[2]));
	}
}
