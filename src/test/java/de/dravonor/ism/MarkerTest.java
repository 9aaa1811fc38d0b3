/*
 * Uses the bounding-box item and the red and green marker blocks to set the two corners of a
 * selection. It checks the box size, the temporary blocks placed along the twelve edges, and that
 * what stood on the edges is given back. It also checks that breaking a marker drops its corner
 * and the frame. SelectionTool keeps this state statically, so each test clears it afterwards.
 */
package de.dravonor.ism;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.base.StandInWorld;
import app.build.WorldAccess;
import app.selection.SelectionTool;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 2 and 3: the bounding-box item and the marker blocks frame a region.
 */
class MarkerTest {

	@AfterEach
	void clearSelection() {
		// Clears the frame before the selection so no corner or edge block carries over into the
		// next test.
		SelectionTool.clearFrame();
		SelectionTool.clearAll();
	}

	@Test
	void boundingBoxItemMarksBothCornersAtThePlayerAndFramesTheBox() throws Exception {
		World world = StandInWorld.start();
		EntityPlayer player = WorldAccess.getPlayer();
		Item item = ISMMain.ITEMS[1];
		ItemStack stack = new ItemStack(item);
		// (102, 6, 100) lies on the box's top edge at z = 100, so the frame covers this stone and
		// the last check can see it restored.
		StandInWorld.set(102, 6, 100, "stone", 0);

		// The block under x 100.5, z 100.5 is (100, 100), so the first corner lands at (100, 4,
		// 100).
		player.func_70107_b(100.5, 4, 100.5);
		// only every second swing uses the item
		item.onEntitySwing(player, stack);
		assertSame(Blocks.field_150350_a, WorldAccess.getBlock(100, 4, 100));
		item.onEntitySwing(player, stack);
		assertSame(ISMMain.RED_BLOCK, WorldAccess.getBlock(100, 4, 100));
		assertEquals(new BlockPos(100, 4, 100), SelectionTool.getFirstPos());

		player.func_70107_b(103.5, 6, 104.5);
		item.func_77659_a(world, player, EnumHand.MAIN_HAND);
		assertSame(ISMMain.GREEN_BLOCK, WorldAccess.getBlock(103, 6, 104));
		assertEquals(new BlockPos(103, 6, 104), SelectionTool.getSecondPos());
		// Sizes count both ends: 103 - 100 + 1 = 4, 6 - 4 + 1 = 3, 104 - 100 + 1 = 5.
		assertEquals(4, SelectionTool.getSizeX());
		assertEquals(3, SelectionTool.getSizeY());
		assertEquals(5, SelectionTool.getSizeZ());

		// the edges carry the frame, the faces between them stay free
		assertSame(ISMMain.TEMP_BLOCK, WorldAccess.getBlock(101, 4, 100));
		assertSame(ISMMain.TEMP_BLOCK, WorldAccess.getBlock(102, 6, 100));
		assertSame(ISMMain.TEMP_BLOCK, WorldAccess.getBlock(100, 5, 100));
		assertSame(ISMMain.TEMP_BLOCK, WorldAccess.getBlock(103, 4, 102));
		assertSame(Blocks.field_150350_a, WorldAccess.getBlock(101, 5, 100));

		// clearing the frame gives back what stood on the edges
		SelectionTool.clearFrame();
		// StandInWorld.at reports a block as name:meta.
		assertEquals("stone:0", StandInWorld.at(102, 6, 100));
		assertSame(Blocks.field_150350_a, WorldAccess.getBlock(101, 4, 100));
	}

	@Test
	void placedMarkerBlocksSetTheCornersAndBreakingOneDropsItsCornerAndTheFrame() throws Exception {
		World world = StandInWorld.start();
		EntityPlayer player = WorldAccess.getPlayer();
		BlockPos red = new BlockPos(120, 4, 120);
		BlockPos green = new BlockPos(122, 5, 123);
		IBlockState redState = ISMMain.RED_BLOCK.func_176223_P();
		IBlockState greenState = ISMMain.GREEN_BLOCK.func_176223_P();

		// The block is set in the world first, and then its placement hook is called with no item
		// stack. This is the same order Launcher's "place" action uses.
		world.func_180501_a(red, redState, 11);
		ISMMain.RED_BLOCK.func_180633_a(world, red, redState, player, null);
		world.func_180501_a(green, greenState, 11);
		ISMMain.GREEN_BLOCK.func_180633_a(world, green, greenState, player, null);

		assertEquals(red, SelectionTool.getFirstPos());
		assertEquals(green, SelectionTool.getSecondPos());
		assertSame(ISMMain.TEMP_BLOCK, WorldAccess.getBlock(121, 4, 120));

		// The block is removed first and then its break hook runs, as Launcher's "break" action
		// does.
		world.func_175698_g(green);
		ISMMain.GREEN_BLOCK.func_176206_d(world, green, greenState);

		assertNull(SelectionTool.getSecondPos());
		assertEquals(red, SelectionTool.getFirstPos());
		// With one corner gone the box has no size, and the frame edge at (121, 4, 120) goes back
		// to air.
		assertEquals(0, SelectionTool.getSizeX());
		assertSame(Blocks.field_150350_a, WorldAccess.getBlock(121, 4, 120));
	}
}
