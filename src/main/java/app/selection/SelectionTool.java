/*
 * Two marker blocks, one red (first) and one green (second), select a cuboid by being placed at
 * opposite corners, sharing all selection state in static fields. Placing a marker records its
 * position through setFirstPos or setSecondPos, reports it in chat and mirrors it into ScanSetup;
 * once both are set, buildFrame outlines the box with TEMP_BLOCK and remembers each replaced block
 * as a SelectedBlock. Removing a marker, by player or explosion, goes through onChange, which
 * restores the frame with clearFrame, zeroes the sizes and forgets that marker's position.
 * Right-clicking either marker opens the scan page of MainFrame.
 */
package app.selection;

import app.base.BaseItem;
import app.base.ClickAction;
import app.gui.MainFrame;
import lang.Lang;
import app.net.ScanSetup;
import app.ui2.NoteDialogs;
import app.build.WorldAccess;

import de.dravonor.ism.ISMMain;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class SelectionTool extends BaseItem {

	public static final boolean ENABLED = true;
	public static final boolean DISABLED = false;

	/**
	 * Blocks replaced by the frame, with their original states; null whenever no frame is shown,
	 * which is how clearFrame knows there is nothing to restore.
	 */
	private static ArrayList<SelectedBlock> selectedBlocks;
	private static BlockPos firstPos;
	private static BlockPos secondPos;
	/**
	 * Inclusive edge lengths of the selection, set by buildFrame and reset to 0 whenever the frame
	 * or a marker goes away.
	 */
	private static int sizeX;
	private static int sizeY;
	private static int sizeZ;

	/**
	 * True for the first (red) marker and false for the second (green); decides which stored
	 * position this instance updates or clears.
	 */
	private boolean firstSlot;

	public SelectionTool(boolean isFirstSlot) {
		this.firstSlot = isFirstSlot;
	}

	// called when the marker is destroyed by an explosion
	@Override
	public void func_180652_a(World p_180652_1_, BlockPos p_180652_2_, Explosion p_180652_3_) {
		onChange(p_180652_1_);
	}

	// called when the marker is destroyed
	@Override
	public void func_176206_d(World p_176206_1_, BlockPos p_176206_2_, IBlockState p_176206_3_) {
		onChange(p_176206_1_);
	}

	/**
	 * Erases the green marker, then the red one, and calls onChange on each marker instance
	 * directly so the frame is restored and both stored positions become null.
	 */
	public static void clearMarkers() {
		WorldAccess.setBlockAt(secondPos, Blocks.field_150350_a);
		ISMMain.GREEN_BLOCK.onChange(WorldAccess.getWorld());
		WorldAccess.setBlockAt(firstPos, Blocks.field_150350_a);
		ISMMain.RED_BLOCK.onChange(WorldAccess.getWorld());
	}

	/**
	 * Called when this marker block is removed.
	 * Restores all created {@link SelectedBlock}s and forgets this marker's position.
	 *
	 * @param world
	 * 		the world the marker was in
	 */
	private void onChange(World world) {
		// Only the server side changes the shared state; the client copy of the world returns at
		// once.
		if (world.field_72995_K) {
			return;
		}

		clearFrame();
		resetSizes();
		if (this.firstSlot) {
			firstPos = null;
			ScanSetup.setFirstFields(null);
		} else {
			secondPos = null;
			ScanSetup.setSecondFields(null);
		}
	}

	/**
	 * Shared by both markers: opens page 5 of MainFrame and sets ScanSetup to mode 1.
	 */
	private static ClickAction clickAction = new ClickAction(() -> {
		MainFrame.open();
		MainFrame.showPage(5);
		ScanSetup.setMode(1);
	});

	@Override
	public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
		clickAction.trigger();
		// Returning true marks the click as handled.
		return true;
	}

	@Override
	public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
		if (world.field_72995_K) {
			return;
		}

		if (this.firstSlot) {
			setFirstPos(pos);
		} else {
			setSecondPos(pos);
		}
	}

	/**
	 * Sets the first position to the given {@link BlockPos}.
	 * Updates the feedback display and builds the frame once both positions are set.
	 *
	 * @param pos
	 * 		the position to set
	 */
	public static void setFirstPos(BlockPos pos) {

		// Placing the marker again at its current spot changes nothing; a move first restores the
		// old frame and erases the old red block, so only one red marker exists at a time.
		if (firstPos != null) {
			if (firstPos.equals(pos)) {
				return;
			}
			clearFrame();
			WorldAccess.setBlockAt(firstPos, Blocks.field_150350_a);
		}

		firstPos = pos;
		// The key tells whether this marker was placed first or second; if the green one is still
		// missing, a second line asks the player to place it.
		WorldAccess.sendMessage(Lang.get(secondPos == null ? "cha.first" : "cha.second") + ScanSetup.formatPos(firstPos) + ')');
		if (secondPos == null) {
			WorldAccess.sendMessage(Lang.format("cha.place", TextFormatting.DARK_GREEN + Lang.get("cha.green") + TextFormatting.RESET));
		}

		if (firstPos != null && secondPos != null) {
			buildFrame();
		}
		ScanSetup.setFirstFields(firstPos);
	}

	/**
	 * Sets the second position to the given {@link BlockPos}.
	 * Updates the feedback display and builds the frame once both positions are set.
	 *
	 * @param pos
	 * 		the position to set
	 */
	public static void setSecondPos(BlockPos pos) {
		// Same rules as setFirstPos, mirrored for the green marker.
		if (secondPos != null) {
			if (secondPos.equals(pos)) {
				return;
			}
			clearFrame();
			WorldAccess.setBlockAt(secondPos, Blocks.field_150350_a);
		}

		secondPos = pos;
		WorldAccess.sendMessage(Lang.get(firstPos == null ? "cha.first" : "cha.second") + ' ' + ScanSetup.formatPos(secondPos) + ')');
		if (firstPos == null) {
			WorldAccess.sendMessage(Lang.format("cha.place", TextFormatting.DARK_RED + Lang.get("cha.red") + TextFormatting.RESET));
		}

		if (firstPos != null && secondPos != null) {
			buildFrame();
		}
		ScanSetup.setSecondFields(secondPos);
	}

	/**
	 * Returns false for a position outside the world bounds, after opening the scan page and
	 * showing a note that names the offending marker's colour.
	 */
	public static boolean checkInWorld(BlockPos pos, boolean firstIsRed) {
		if (!WorldAccess.isInWorldBounds(pos)) {
			MainFrame.open();
			MainFrame.showPage(5);
			ScanSetup.setMode(1);
			NoteDialogs.create(MainFrame.getInstance(), Lang.format("noteOutWorld", ScanSetup.formatPos(pos), Lang.get(firstIsRed ? "cha.red" : "cha.green")));
			return false;
		}
		return true;
	}

	/**
	 * Builds a frame of {@link SelectedBlock}s along the edges of the selection.
	 */
	private static void buildFrame() {
		int xi1 = firstPos.func_177958_n(), yi1 = firstPos.func_177956_o(), zi1 = firstPos.func_177952_p();
		int xi2 = secondPos.func_177958_n(), yi2 = secondPos.func_177956_o(), zi2 = secondPos.func_177952_p();
		int xs, ys, zs;

		// Each axis takes the lower coordinate as start and the inclusive span as size; e.g. x 5
		// and 2 give xs 2 and sizeX 4.
		if (xi1 < xi2) {
			xs = xi1;
			sizeX = xi2 - xi1 + 1;
		} else {
			xs = xi2;
			sizeX = xi1 - xi2 + 1;
		}
		if (yi1 < yi2) {
			ys = yi1;
			sizeY = yi2 - yi1 + 1;
		} else {
			ys = yi2;
			sizeY = yi1 - yi2 + 1;
		}
		if (zi1 < zi2) {
			zs = zi1;
			sizeZ = zi2 - zi1 + 1;
		} else {
			zs = zi2;
			sizeZ = zi1 - zi2 + 1;
		}

		// Capacity covers the twelve edges plus corners; e.g. sizes 4, 3, 2 give 36.
		selectedBlocks = new ArrayList<>(Math.max((sizeX + sizeY + sizeZ) * 4, 10));

		// Volumes of 7 or less get no frame, only the "Small" message; e.g. 1 by 1 by 7 is
		// rejected while 2 by 2 by 2 is framed.
		if (Math.abs(sizeX) * Math.abs(sizeY) * Math.abs(sizeZ) > 7) {
			// Each loop fills only the inner blocks of four parallel edges, skipping both ends;
			// with sizeX 4 that is x offsets 1 and 2, eight blocks, and with sizeZ 2 the z loop
			// adds nothing.
			for (int x1 = 1; x1 < sizeX - 1; x1++) {
				selectedBlocks.add(new SelectedBlock(xs + x1, yi1, zi1));
				selectedBlocks.add(new SelectedBlock(xs + x1, yi1, zi2));
				selectedBlocks.add(new SelectedBlock(xs + x1, yi2, zi1));
				selectedBlocks.add(new SelectedBlock(xs + x1, yi2, zi2));

				WorldAccess.setBlock(xs + x1, yi1, zi1, ISMMain.TEMP_BLOCK);
				WorldAccess.setBlock(xs + x1, yi1, zi2, ISMMain.TEMP_BLOCK);
				WorldAccess.setBlock(xs + x1, yi2, zi1, ISMMain.TEMP_BLOCK);
				WorldAccess.setBlock(xs + x1, yi2, zi2, ISMMain.TEMP_BLOCK);
			}

			for (int y1 = 1; y1 < sizeY - 1; y1++) {
				selectedBlocks.add(new SelectedBlock(xi1, ys + y1, zi1));
				selectedBlocks.add(new SelectedBlock(xi1, ys + y1, zi2));
				selectedBlocks.add(new SelectedBlock(xi2, ys + y1, zi1));
				selectedBlocks.add(new SelectedBlock(xi2, ys + y1, zi2));

				WorldAccess.setBlock(xi1, ys + y1, zi1, ISMMain.TEMP_BLOCK);
				WorldAccess.setBlock(xi1, ys + y1, zi2, ISMMain.TEMP_BLOCK);
				WorldAccess.setBlock(xi2, ys + y1, zi1, ISMMain.TEMP_BLOCK);
				WorldAccess.setBlock(xi2, ys + y1, zi2, ISMMain.TEMP_BLOCK);
			}

			for (int z1 = 1; z1 < sizeZ - 1; z1++) {
				selectedBlocks.add(new SelectedBlock(xi1, yi1, zs + z1));
				selectedBlocks.add(new SelectedBlock(xi1, yi2, zs + z1));
				selectedBlocks.add(new SelectedBlock(xi2, yi1, zs + z1));
				selectedBlocks.add(new SelectedBlock(xi2, yi2, zs + z1));

				WorldAccess.setBlock(xi1, yi1, zs + z1, ISMMain.TEMP_BLOCK);
				WorldAccess.setBlock(xi1, yi2, zs + z1, ISMMain.TEMP_BLOCK);
				WorldAccess.setBlock(xi2, yi1, zs + z1, ISMMain.TEMP_BLOCK);
				WorldAccess.setBlock(xi2, yi2, zs + z1, ISMMain.TEMP_BLOCK);
			}

			// The six corners other than the two marker positions. When an axis has size 1 some
			// corners coincide, so the check below skips markers and blocks already made
			// TEMP_BLOCK, keeping a temporary block from being saved as an original state.
			for (int[] pos : new int[][] { { xi1, yi2, zi2 },
					{ xi1, yi2, zi1 },
					{ xi1, yi1, zi2 },
					{ xi2, yi1, zi1 },
					{ xi2, yi1, zi2 },
					{ xi2, yi2, zi1 }
			}) {
				Block block;
				if ((block = WorldAccess.getBlock(pos[0], pos[1], pos[2])) != ISMMain.RED_BLOCK && block != ISMMain.GREEN_BLOCK && block != ISMMain.TEMP_BLOCK) {
					selectedBlocks.add(new SelectedBlock(pos[0], pos[1], pos[2]));
					WorldAccess.setBlock(pos[0], pos[1], pos[2], ISMMain.TEMP_BLOCK);
				}
			}
			WorldAccess.sendMessage(Lang.format("cha.clickRedGreen", TextFormatting.DARK_RED + Lang.get("cha.red") + TextFormatting.RESET, TextFormatting.DARK_GREEN + Lang.get("cha.green") + TextFormatting.RESET));
		} else {
			WorldAccess.sendLocalized("Small");
		}
	}

	/**
	 * Restores all {@link SelectedBlock}s.
	 * Only clears the frame.
	 */
	public static void clearFrame() {
		// Restores in insertion order, then drops the list so a second call does nothing.
		if (selectedBlocks != null) {
			for (SelectedBlock selected : selectedBlocks) {
				selected.restore();
			}

			selectedBlocks = null;
			resetSizes();
		}
	}

	/**
	 * Removes both selection markers.
	 */
	public static void clearAll() {
		// Only removes the marker blocks and forgets their positions; selectedBlocks is left as it
		// is.
		if (firstPos != null) {
			WorldAccess.setBlockAt(firstPos, Blocks.field_150350_a);
			firstPos = null;
			resetSizes();
		}
		if (secondPos != null) {
			WorldAccess.setBlockAt(secondPos, Blocks.field_150350_a);
			secondPos = null;
			resetSizes();
		}
	}

	private static void resetSizes() {
		sizeX = 0;
		sizeY = 0;
		sizeZ = 0;
	}

	public static BlockPos getFirstPos() {
		return firstPos;
	}

	public static BlockPos getSecondPos() {
		return secondPos;
	}

	public static int getSizeX() {
		return sizeX;
	}

	public static int getSizeY() {
		return sizeY;
	}

	public static int getSizeZ() {
		return sizeZ;
	}

}
