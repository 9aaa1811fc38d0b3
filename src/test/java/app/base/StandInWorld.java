package app.base;

import static org.junit.jupiter.api.Assertions.fail;

import app.build.BlockPalette;
import app.build.WorldAccess;
import app.dalsalix.CacheManager;
import app.gui.MainFrame;
import app.loader.ProgressWindow;
import app.selection.SchematicIO;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraft.world.WorldSettings;
import net.minecraftforge.fml.client.FMLClientHandler;

import placed.BoundingBoxEraser;

/**
 * Test fixture for the world jobs: the mod's start as TestStart runs it (the registration gate is
 * left as that start leaves it), the block palette that ISMMain.preInit loads, a new flat
 * single-player save of the stand-in with its player logged in, as PlayerEventHandler records it,
 * and the main window open, from which the player works the scan and placement pages.
 */
public final class StandInWorld {

	public static final String SAVE = "ISM World Test";

	/**
	 * Only start reads or sets this, under its lock, so all tests in a JVM share one save and one
	 * window.
	 */
	private static boolean started;

	private StandInWorld() {}

	/**
	 * @param strNames local .str files that earlier runs may have left behind
	 */
	public static synchronized World start(String... strNames) throws Exception {
		TestStart.init();
		// These files are deleted on every call, even once the world is up.
		for (String name : strNames) {
			Files.deleteIfExists(SchematicIO.getSchematicFile(name).toPath());
		}
		if (!started) {
			Minecraft mc = Minecraft.func_71410_x();
			// Removes an earlier run's save, so the world is created anew rather than reloaded.
			delete(new File(FMLClientHandler.instance().getSavesDir(), SAVE));
			mc.func_71371_a(SAVE, SAVE, new WorldSettings(0L, GameType.CREATIVE));
			WorldAccess.setPlayer(mc.field_71439_g);
			WorldAccess.setWorld(mc.field_71439_g.field_70170_p);
			BlockPalette.load();
			MainFrame.open();
			// Polls every 20 ms and gives up after 20 seconds.
			for (long end = System.currentTimeMillis() + 20_000; MainFrame.getInstance() == null; Thread.sleep(20)) {
				if (System.currentTimeMillis() > end) {
					fail("the main window did not open");
				}
			}
			// An empty task returns only after the events queued before it, such as the window's
			// setup, have run.
			SwingUtilities.invokeAndWait(() -> {});
			// Set last, so a start that threw is tried again by the next call.
			started = true;
		}
		// Read again on every call, so each test sees the local list and folders as they are now.
		CacheManager.loadCache();
		BoundingBoxEraser.loadFolders();
		return WorldAccess.getWorld();
	}

	/**
	 * Runs the game's queued tasks, as its main loop does, until one has run: the reload of the
	 * save that ends a placement, a move or a removal. Then waits for its progress window to close,
	 * as a player does before the next placement.
	 */
	public static void awaitReload() throws InterruptedException {
		Minecraft mc = Minecraft.func_71410_x();
		for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			// The first nonzero count of tasks run ends the wait.
			if (mc.runScheduledTasks() > 0) {
				// Waits at most 2 seconds (100 × 20 ms) for the progress window, and returns even
				// if it stays open.
				for (int i = 0; i < 100 && Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof ProgressWindow && w.isDisplayable()); i++) {
					Thread.sleep(20);
				}
				return;
			}
		}
		fail("the world was not reloaded");
	}

	public static void awaitFile(File file) throws InterruptedException {
		// Polls every 20 ms for up to 20 seconds.
		for (long end = System.currentTimeMillis() + 20_000; !file.exists(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				fail("not written: " + file);
			}
		}
		// the writer thread may still be filling it
		Thread.sleep(200);
	}

	public static void set(int x, int y, int z, String name, int meta) {
		WorldAccess.setBlockWithMeta(x, y, z, block(name), meta);
	}

	public static Block block(String name) {
		return Block.field_149771_c.func_82594_a(new net.minecraft.util.ResourceLocation(name));
	}

	/**
	 * @return the registry name and meta at the position, e.g. "stone:0"
	 */
	public static String at(int x, int y, int z) {
		return WorldAccess.getBlockNameAt(new BlockPos(x, y, z)) + ':' + WorldAccess.getMetadata(x, y, z);
	}

	private static void delete(File dir) throws IOException {
		if (dir.exists()) {
			try (Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
				// Reverse order puts each folder's contents before the folder, so every folder is
				// empty by the time it is deleted.
				paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
	}
}
