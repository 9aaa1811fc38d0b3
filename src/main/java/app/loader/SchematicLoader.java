package app.loader;

import app.log.Log;
import fileio.SchematicReader;
import app.text.BlockLayout;
import app.text.TextDelimiters;
import app.build.BlockCell;
import app.build.BlockPalette;
import app.build.SchematicSource;
import app.build.WorldAccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.client.GuiOldSaveLoadConfirm;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.StartupQuery;

public final class SchematicLoader implements TextDelimiters {

	private SchematicLoader() {}

	private static final IBlockState dirtState = Blocks.field_150346_d.func_176223_P();
	private static final IBlockState stoneState = Blocks.field_150348_b.func_176223_P();

	/**
	 * Places the blocks in the array in the world.
	 *
	 * @param blocks
	 * 		the blocks to place
	 * @param startX
	 * 		the first x-coordinate
	 * @param startY
	 * 		the y-coordinate of the lowest point of the blocks
	 * @param startZ
	 * 		the first z-coordinate
	 */
	@SuppressWarnings("nullness")
	public static void placeBlocks(BlockCell[][][] blocks, int startX, int startY, int startZ) {
		World world;
		world = WorldAccess.getWorld();
		for (int y = 0; y < blocks.length; y++) {
			for (int x = 0; x < blocks[0].length; x++) {
				for (int z = 0; z < blocks[0][0].length; z++) {
					if (blocks[y][x][z] != null) {
						world.func_180501_a(new BlockPos(x + startX, y + startY, z + startZ), blocks[y][x][z].getState(), 3);
					}
				}
			}
		}
	}

	/**
	 * Loads the data of a schematic and saves it into the source.
	 *
	 * @param source
	 * 		the schematic source to write the data to
	 */
	public static void loadSchematic(SchematicSource source) {
		String[] data;
		SchematicReader reader = null;
		try {
			reader = source.getStructureFile();

			data = BlockLayout.readDelimitedStrings(reader);
			for (String element : data) {
				switch (element.charAt(0)) {
				case MARK_N:
					source.setBlockCount(Integer.parseInt(element.substring(1)));
					break;
				case MARK_C:
					source.setOriginZ(Integer.parseInt(element.substring(1)));
					break;
				case MARK_A:
					source.setOriginX(Integer.parseInt(element.substring(1)));
					break;
				case MARK_B:
					source.setOriginY(Integer.parseInt(element.substring(1)));
					break;
				case MARK_T:
					source.setDoubleCount(element.charAt(1));
					break;
				case MARK_Q:
					source.setWidth(element.charAt(1));
					break;
				case MARK_R:
					source.setHeight(element.charAt(1));
					break;
				case MARK_S:
					source.setLength(element.charAt(1));
					break;
				default:
					break;
				}
			}

		} catch (IOException | NumberFormatException | StringIndexOutOfBoundsException _ex) {
			Log.logThrowable(_ex);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException _ex) {
					Log.logThrowable(_ex);
				}
			}
		}

	}

	/**
	 * Reads the block data from the reader with all information from the source.
	 *
	 * @param source
	 * 		the source with all header data
	 * @param reader
	 * 		the reader to get the block data from
	 * @return an three dimensional array of block cells, or null if reading fails
	 */
	@SuppressWarnings("nullness")
	public static BlockCell[][][] readSchematicBlocks(SchematicSource source, SchematicReader reader) {
		final int height = source.getHeight();
		final int width = source.getWidth();
		final int depth = source.getLength();
		BlockCell[][][] blocks;
		try {
			BlockCell[] palette = new BlockCell[Math.addExact(source.getDoubleCount(), 2)];
			blocks = new BlockCell[height][width][depth];
			char ch1;
			char ch = '\0';
			while ((ch1 = reader.readChar()) != MARK_U || ch != MARK_V) {
				ch = ch1;
			}
			for (int i = 2; i < palette.length; i++) {
				palette[i] = BlockPalette.getCells()[reader.readChar()];
			}

			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					for (int z = 0; z < depth; z++) {
						char code = reader.readChar();
						if (code == '\u0001') {
							char length = reader.readChar();
							char metaTag = reader.readChar();

							if (length == '\0') {
								z += metaTag - 1;
							} else if (length == '\u0001') {
								char id = reader.readChar();
								char meta = reader.readChar();
								BlockCell cell = new BlockCell(id, Block.func_149729_e(id), meta);
								for (int j = 0; j < metaTag; j++) {
									blocks[y][x][z++] = cell;
								}
								z--;
							} else {
								for (int j = 0; j < length; j++) {
									blocks[y][x][z++] = palette[metaTag];
								}
								z--;
							}
						} else if (code != '\0') {
							blocks[y][x][z] = palette[code];
						}
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException | NegativeArraySizeException | ArithmeticException | IOException _ex) {
			Log.logThrowable(_ex);
			return null;
		} finally {
			try {
				reader.close();
			} catch (IOException _ex) {
				Log.logThrowable(_ex);
			}
		}

		return blocks;
	}

	/**
	 * Returns an {@link java.util.ArrayList} with all chunks in the given area.
	 *
	 * @param x
	 * 		the first coordinate
	 * @param z
	 * 		the second coordinate
	 * @param xWidth
	 * 		the first coordinate dimension
	 * @param zLength
	 * 		the second coordinate dimension
	 * @return an {@link java.util.ArrayList} with all chunks in the given area
	 */
	public static ArrayList<Chunk> chunksInArea(int x, int z, int xWidth, int zLength) {
		ArrayList<Chunk> chunks = new ArrayList<>((int) (Math.ceil(xWidth / 16F + 1) * Math.ceil(zLength / 16F + 1)));

		for (int x1 = 0; x1 < xWidth + 16; x1 += 16) {
			for (int z1 = 0; z1 < zLength + 16; z1 += 16) {
				chunks.add(WorldAccess.getChunk(x + x1, z + z1));
			}
		}

		return chunks;
	}

	/**
	 * Refreshes a layer of a chunk by changing one block of it and setting it back.
	 *
	 * @param chunk
	 * 		the chunk to refresh
	 * @param y
	 * 		the y-coordinate of the layer to refresh
	 */
	public static void resetChunkLayer(Chunk chunk, int y) {
		BlockPos pos = new BlockPos(chunk.field_76635_g * 16, y, chunk.field_76647_h * 16);
		IBlockState state = WorldAccess.getBlockState(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());

		chunk.func_177436_a(pos, state == dirtState ? stoneState : dirtState);
		chunk.func_177436_a(pos, state);
	}

	/**
	 * Schedules a reload of the current world on the main thread.
	 */
	public static void reloadWorld() {
		final Minecraft minecraft = Minecraft.func_71410_x();
		minecraft.func_152344_a(() -> {
			final World world1 = WorldAccess.getWorld();
			leaveWorld(minecraft);
			openSave(minecraft, world1.func_72860_G().func_75765_b().getName(), world1.func_72912_H().func_76065_j(), minecraft.field_71462_r);
		});
	}

	/**
	 * Quits the current world.
	 *
	 * @param minecraft
	 * 		the minecraft instance
	 */
	@SuppressWarnings("nullness")
	private static void leaveWorld(Minecraft minecraft) {
		if (minecraft.field_71439_g != null) {
			boolean flag = minecraft.func_71387_A();
			minecraft.field_71441_e.func_72882_A();
			minecraft.func_71403_a(null);

			if (flag) {
				minecraft.func_147108_a(new GuiMainMenu());
			}
		}
	}

	/**
	 * Opens a save.
	 *
	 * @param minecraft
	 * 		the minecraft instance
	 * @param saveFile
	 * 		the file name of the save. For example "World 2"
	 * @param saveName
	 * 		the displayed name of the save, for example "New World"
	 * @param previousScreen
	 * 		the previously opened screen
	 */
	@SuppressWarnings("nullness")
	private static void openSave(Minecraft minecraft, String saveFile, String saveName, GuiScreen previousScreen) {
		if (minecraft.func_71359_d().func_90033_f(saveFile)) {
			FMLClientHandler clientHandler = FMLClientHandler.instance();
			File saveDir = new File(clientHandler.getSavesDir(), saveFile);
			NBTTagCompound tag = null;
			try {
				tag = CompressedStreamTools.func_74796_a(new FileInputStream(new File(saveDir, "level.dat")));
			} catch (Exception _ex) {
				try {
					tag = CompressedStreamTools.func_74796_a(new FileInputStream(new File(saveDir, "level.dat_old")));
				} catch (Exception _ex1) {
					FMLLog.getLogger().warn("There appears to be a problem loading the save {}, both level files are unreadable.", saveFile);
					return;
				}
			}

			if (tag.func_74775_l("FML").func_74764_b("ModItemData")) {
				clientHandler.showGuiScreen(new GuiOldSaveLoadConfirm(saveFile, saveName, previousScreen));
			} else {
				try {
					minecraft.func_71371_a(saveFile, saveName, null);
				} catch (StartupQuery.AbortedException _ex) {
					// loading was aborted, nothing to do
				}
			}
		}
	}

}
