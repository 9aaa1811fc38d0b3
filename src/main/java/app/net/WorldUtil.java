package app.net;

import app.base.ConnectionState;
import app.base.ReadOnlyMode;
import app.gui.MainFrame;
import app.gui.MainPanel;
import app.lang.Lang;
import app.world.WorldAccess;
import net.minecraft.util.math.BlockPos;

public final class WorldUtil{

	/**
	 * The labels are translated once, when the class loads, so a later change of language does not
	 * update them.
	 */
	public static final String[] DIRECTIONS={
	  Lang.translate("sth"), //south
	  Lang.translate("wst"), //west
	  Lang.translate("nrth"), //north
	  Lang.translate("st") //east
	};

	private WorldUtil(){}

	public static MainPanel resetPanel(int panelID){
		MainPanel p=MainFrame.getPanels()[panelID];
		p.reset();
		p.removeAll();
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
			return !ConnectionState.isConnected()||WorldAccess.getWorld()==null?
			  new BlockPos(0,0,0):WorldAccess.getPlayerPos();}
		return pos;}

	/**
	 * Read-only mode counts as out of game even while connected.
	 */
	public static boolean isInGame(){
		return !ReadOnlyMode.isActive()&&ConnectionState.isConnected();}

	/**
	 * Runs each refresh step in a fixed order.
	 */
	public static void initAll(){
		Feedback.show();
		PlacementDialog.refreshIfActive();
		EntityBatchFinisher.finish();
		TerrainBatchFinisher.finish();
		SchematicCache.init();
		SelectionCache.reset();
	}
}
