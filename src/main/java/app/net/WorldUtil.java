package app.net;

import app.base.ModInitializer;
import app.base.PlayerEventHandler;
import app.gui.MainFrame;
import app.gui.BaseDialog;
import lang.Lang;
import app.build.WorldAccess;
import net.minecraft.util.math.BlockPos;

public final class WorldUtil{

	/**
	 * The labels are translated once, when the class loads, so a later change of language does not
	 * update them.
	 */
	public static final String[] DIRECTIONS={
	  Lang.get("sth"), //south
	  Lang.get("wst"), //west
	  Lang.get("nrth"), //north
	  Lang.get("st") //east
	};

	private WorldUtil(){}

	public static BaseDialog resetPanel(int panelID){
		BaseDialog p=MainFrame.getPanels()[panelID];
		p.reset();
		p.clearWidgets();
		p.revalidate();
		p.repaint();
		return p;}

	/**
	 * A null position falls back to the player position when connected with a loaded world, and to
	 * the origin otherwise.
	 */
	public static BlockPos orDefaultPos(BlockPos pos){
		if(pos==null){
			//if there is a player in this world, take its position, otherwise take an origin
			return !PlayerEventHandler.isLoggedIn()||WorldAccess.getWorld()==null?
			  new BlockPos(0,0,0):WorldAccess.getPlayerBlockPos();}
		return pos;}

	/**
	 * Outside the game (not running) counts as out of game even while logged in.
	 */
	public static boolean isInGame(){
		return ModInitializer.getRunning()&&PlayerEventHandler.isLoggedIn();}

	/**
	 * Runs each refresh step in a fixed order.
	 */
	public static void initAll(){
		ScanSetup.resetIfActive();
		PlacementDialog.refreshIfActive();
		EntityBatchFinisher.refreshIfOpen();
		TerrainBatchFinisher.refreshIfOpen();
		ShapePlacerPanel.refreshIfVisible();
		FilterSortPage.refreshIfOpen();
	}
}
