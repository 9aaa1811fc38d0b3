/*
 * Handles Forge login and logout events to keep world access, placement targets and selection
 * visuals in step with the player's session. On login it records the player and world, aims both
 * placement tools at the player's block position, may hand out the explorer item depending on the
 * dropExpl setting, and may open the main window. On logout it clears the player and the selection
 * and wireframe state. A static flag records whether a player is logged in.
 */
package app.base;

import app.build.WorldAccess;
import app.gui.MainFrame;
import app.net.PlacementDialog;
import app.net.ShapePlacerPanel;
import app.net.WorldUtil;
import app.selection.SelectionTool;
import app.text.AreaEditor;

import de.dravonor.ism.ISMMain;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedOutEvent;

import settings.Settings;

public class PlayerEventHandler {

	private static boolean        loggedIn = false;
	
	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerLoggedInEvent event) {
		PlayerEventHandler.setLoggedIn(true);
		WorldAccess.setPlayer(event.player);
		WorldAccess.setWorld(event.player.field_70170_p);
		// Read only after player and world are set, since the position is taken from WorldAccess.
		BlockPos pos = WorldAccess.getPlayerBlockPos();
		PlacementDialog.setOrigin(pos);
		ShapePlacerPanel.setTarget( pos);
		WorldUtil.initAll();
		
		String dropExpl = Settings.getText( "dropExpl");
		// "anyGM" always considers a drop; "creative" does so only when the player's
		// func_184812_l_ check is true; "noGM" or any other value never drops.
		if (dropExpl.equals( "anyGM") || (dropExpl.equals( "creative") && event.player.func_184812_l_())) {
			boolean drop = true;
			// Scans the inventory slots and stops at the first stack whose item name matches the
			// explorer item, so a player who already carries one is not given another.
			for(int i = 0; (i < event.player.field_71071_by.func_70302_i_()) && drop; ++i) {
				if (event.player.field_71071_by.func_70301_a( i).func_77973_b().func_77658_a().equals( ISMMain.EXPLORER_ITEM.func_77658_a())) drop = false;
			}
			if (drop) WorldAccess.dropItem(ISMMain.EXPLORER_ITEM);
		}
		// The other openWin values, "start" and "never", cause nothing to happen here.
		if (Settings.getText( "openWin").equals( "world")) MainFrame.open();
		
		boolean spectator = WorldAccess.getWorld().func_72912_H().func_76077_q() == GameType.SPECTATOR;
		
	}
	
	@SubscribeEvent
	public void onPlayerLoggedOut(PlayerLoggedOutEvent event) {
		PlayerEventHandler.setLoggedIn(false);
		WorldUtil.initAll();
		WorldAccess.setPlayer(null);
		SelectionTool.clearFrame();
		SelectionTool.clearAll();
		AreaEditor.clearWireframe();
	}

	//--- PLAYER STATUS

	public static void setLoggedIn(boolean b) {
		loggedIn = b;
	}
	public static boolean isLoggedIn() {
		return loggedIn;
	}
	
// -----------------------------------------------------
	
}
