/*
 * Starts a single-player save with PlayerEventHandler registered on the FML bus. It checks that
 * logging in records the player and world and hands out the explorer item once. It also checks
 * that quitting clears the login, and that reopening the save with openWin "world" opens the main
 * window. The save name ends in System.nanoTime, so each run gets its own save.
 */
package app.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.build.WorldAccess;
import app.gui.MainFrame;
import app.net.WorldUtil;
import de.dravonor.ism.ISMMain;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldSettings;
import net.minecraftforge.fml.common.FMLCommonHandler;
import settings.Settings;

class PlayerEventHandlerTest {

	/**
	 * Counts the slots of field_71071_by whose item is ISMMain.EXPLORER_ITEM; a slot holding
	 * several counts once.
	 */
	private static int explorerItems(EntityPlayer player) {
		int n = 0;
		for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
			if (player.field_71071_by.func_70301_a(i).func_77973_b() == ISMMain.EXPLORER_ITEM) n++;
		}
		return n;
	}

	@Test
	void loggingInRecordsThePlayerAndHandsOutOneExplorerItem() throws Exception {
		TestStart.init();
		// What ISMMain.preInit does for the login hook.
		ModInitializer.setRunning(true);
		FMLCommonHandler.instance().bus().register(new PlayerEventHandler());
		Minecraft mc = Minecraft.func_71410_x();
		String save = "ISM Login Test " + System.nanoTime();

		mc.func_71371_a(save, save, new WorldSettings(0L, GameType.SURVIVAL));
		EntityPlayer player = mc.field_71439_g;
		assertTrue(PlayerEventHandler.isLoggedIn());
		assertTrue(WorldUtil.isInGame());
		assertSame(player.field_70170_p, WorldAccess.getWorld());
		// dropExpl is "anyGM", so even a survival player gets the explorer item.
		assertEquals(1, explorerItems(player));
		assertFalse(MainFrame.isCreated());

		// Quitting and reopening the save: the player already holds one, so none is added, and
		// with openWin "world" the main window opens.
		Settings.updateText("openWin", "world");
		mc.func_71403_a(null);
		assertFalse(PlayerEventHandler.isLoggedIn());
		assertFalse(WorldUtil.isInGame());
		assertNull(WorldAccess.getPlayer());
		mc.func_71371_a(save, save, null);
		assertTrue(PlayerEventHandler.isLoggedIn());
		assertEquals(1, explorerItems(mc.field_71439_g));
		// The window opens later; this waits up to 100 × 100 ms, about 10 s, before asserting.
		for (int i = 0; i < 100 && MainFrame.getInstance() == null; i++) Thread.sleep(100);
		assertTrue(MainFrame.isCreated());
		// Puts openWin back to "start", since the settings are shared by later tests in the same
		// JVM.
		Settings.updateText("openWin", "start");
	}
}
