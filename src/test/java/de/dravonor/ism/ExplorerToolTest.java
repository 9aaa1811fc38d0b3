/*
 * Opens a creative world, right-clicks the explorer item as the player, and waits until the main
 * window is visible.
 */
package de.dravonor.ism;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.base.TestStart;
import app.gui.MainFrame;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldSettings;

/**
 * Job 1: right-clicking the explorer item opens the main window.
 */
class ExplorerToolTest {

	@Test
	void rightClickingTheExplorerItemOpensTheMainWindow() throws Exception {
		TestStart.init();
		Minecraft mc = Minecraft.func_71410_x();
		mc.func_71371_a("ISM Explorer Test", "ISM Explorer Test", new WorldSettings(0L, GameType.CREATIVE));
		EntityPlayer player = mc.field_71439_g;
		// No main window may exist before the click, so the visible window checked below can only
		// come from the item.
		assertFalse(MainFrame.isCreated());

		ISMMain.EXPLORER_ITEM.func_77659_a(player.field_70170_p, player, EnumHand.MAIN_HAND);

		// Polls up to 100 times, 100 ms apart, which is about ten seconds, because the window can
		// appear after the item call has returned.
		for (int i = 0; i < 100 && (MainFrame.getInstance() == null || !MainFrame.getInstance().isVisible()); i++) Thread.sleep(100);
		assertTrue(MainFrame.getInstance().isVisible());
	}
}
