package app.selection;

import app.log.Log;
import app.net.ScanSetup;
import app.dalsalix.CacheManager;
import app.text.TextDelimiters;
import app.ui.Pair;
import app.build.BlockPalette;
import app.build.UnknownBlockLog;
import app.build.WorldAccess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

/**
 * Exports a world container region to a schematic file
 */

public final class RegionExporter implements TextDelimiters {

    /**
     * synchronously exports the region set with selection tool to a schematic file<br>
     * clears overlay
     * @param fileName name of the schematic file
     * @param name schematic name
     * @param creator creator name
     * @param tags tags string
     * @param desc short and sweet description
     * @param link schematic link
     * @param version version of the schematic
     * @param schWidth x-dim
     * @param schHeight y-dim
     * @param schLength z-dim
     * @param relativeX (container, schematic; point A) world x
     * @param relativeY (container, schematic; point A) world y
     * @param relativeZ (container, schematic; point A) world z
     */
    public static void exportRegion(String fileName, String name, String creator, String tags, String desc,
                                    String link, int version,
                                    int schWidth, int schHeight, int schLength,
                                    int relativeX, int relativeY, int relativeZ) {
        // The client version is read before any scanning so the header records which block id map
        // the data was built against.
        final int mcVersion = WorldAccess.getMcVersion();

        // Both corners come from the selection tool and must be set before this call; their order
        // does not matter since the minimum of each axis is taken.
        final BlockPos p1 = SelectionTool.getFirstPos();
        final BlockPos p2 = SelectionTool.getSecondPos();

        //empty block corner index
        final int minX = Math.min(p1.func_177958_n(), p2.func_177958_n());
        final int minY = Math.min(p1.func_177956_o(), p2.func_177956_o());
        final int minZ = Math.min(p1.func_177952_p(), p2.func_177952_p());

        //turn off selection overlay
        SelectionTool.clearAll();
        // The overlay is cleared before scanning, so it is gone even if a later step throws.
        SelectionTool.clearFrame();

        // Array sizes come from the caller's dimensions, not from the corners, so the caller must
        // pass sizes matching the selection or the scan reads the wrong span.
        final Block[][][] blocks = new Block[schWidth][schHeight][schLength];
        final byte[][][] metas = new byte[schWidth][schHeight][schLength];

        // Scanning reads the world on the calling thread and must finish before encoding reads the
        // arrays.
        fillBlocks(blocks, metas, minX, minY, minZ);

        //raw data to save in file
        final StringBuilder rawString = encodeBlocks(blocks, metas,
                name, creator, tags, desc, link, version, mcVersion,
                schWidth, schHeight, schLength, relativeX, relativeY, relativeZ);

        //save the schematic file
        final File file = SchematicIO.getSchematicFile(fileName);
        // The file is written synchronously, then the cache is told about it and feedback is reset
        // to zero.
        SchematicIO.write(file, rawString);
        WorldAccess.sendLocalized("Scanned");
        CacheManager.addFile(file, true);
        ScanSetup.setMode(0);
    }

    /**
     * scans a region in the shell container and saves a blueprint file at given location<br>
     * operation (scan blocks) is synchronous<br>
     * encode and save operations are asynchronous
     * @param file file to save blueprint in
     * @param name sch name
     * @param start x, y, z start
     * @param width x-dim
     * @param height y-dim
     * @param length z-dim
     */
    public static void backUpAsync(File file, String name, int start_x, int start_y, int start_z,
                                   int width, int height, int length) {
        // The version is read on the calling thread because the worker thread below only encodes
        // and writes.
        final int mcVersion = WorldAccess.getMcVersion();

        final Block[][][] blocks = new Block[width][height][length];
        final byte[][][] metas = new byte[width][height][length];

        // Only the scan runs here; the arrays are filled before the thread starts, so the worker
        // never touches the world.
        fillBlocks(blocks, metas, start_x, start_y, start_z);

        //encode and save it on worker thread
        new Thread(() -> {
            //raw data to save in file
            final StringBuilder rawString = encodeBlocks(blocks, metas,
                    name, "back-up", "", "", "str.fyi", 0, mcVersion,
                    width, height, length, 0, 0, 0);
            // The parent folder is created first so a backup into a new directory does not fail on
            // write.
            try {
                //create the folder
                file.getParentFile().mkdirs();
                SchematicIO.write(file, rawString);
            } catch (Exception e) {
                //the write may throw an undeclared IOException
                if (!(e instanceof IOException)) {
                    // Anything other than an IOException is rethrown and ends the worker thread;
                    // IOExceptions are only logged, so a failed backup leaves no file and raises
                    // no error to the caller.
                    throw e;
                }
                Log.logThrowable(e);
            }}).start();
    }

    /**
     * output block data to string builder
     * @param blocks block type map
     * @param metas meta map
     * @param name schematic name
     * @param creator creator name
     * @param tagString string of words
     * @param desc description
     * @param link schematic link
     * @param schVersion version number
     * @param mcVersion MC version, determines for what block map version of the client it was built
     * @param width size
     * @param height size
     * @param length size
     * @param x container origin point coord
     * @param y container origin point coord
     * @param z container origin point coord
     * @return block data converted to string
     */
    private static synchronized StringBuilder encodeBlocks(Block[][][] blocks, byte[][][] metas,
                                              String name, String creator, String tagString, String desc,
                                              String link, int schVersion, int mcVersion,
                                              int width, int height, int length, int x, int y, int z) {
        //run length encoding
        int lastBlock = 1;
        // The solid count compares only the block against air and ignores metadata.
        int solidBlocks = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                for (int k = 0; k < length; k++) {
                    if (blocks[i][j][k] != Blocks.field_150350_a) {
                        solidBlocks++;
                    }
                }
            }
        }
        //block palette
        //reset palette counters
        BlockPalette.resetCounts();
        //apply frequency to palette cells
        for (int j = 0; j < height; j++) {
            // This first pass only counts palette usage per run; runs are weighted by length, so a
            // run of 5 adds 5 to its cell.
            for (int i = 0; i < width; i++) {
                for (int k = 0; k < length; k++) {
                    //RLE
                    while (k + 1 < length && blocks[i][j][k] == blocks[i][j][k + 1] && metas[i][j][k] == metas[i][j][k + 1]) {
                        lastBlock++;
                        k++;
                    }
                    final int paletteIndex = BlockPalette.indexOf(blocks[i][j][k], metas[i][j][k]);
                    if (paletteIndex > -1) {
                        BlockPalette.getCells()[paletteIndex].addIndex(lastBlock);
                    }
                    // The run counter is reset after every run, which the loop relies on because
                    // it is shared across all rows.
                    lastBlock = 1;
                }
            }
        }
        //get used block types
        //(blockType, blockTypeFreq)
        final ArrayList<Pair<Integer, Integer>> used = new ArrayList<>();
        //used block types
        for (int i = 0; i < BlockPalette.cells.length; i++) {
            // Only cells seen at least once get a slot in the written palette.
            if (BlockPalette.cells[i].getIndex() > 0) {
                used.add(new Pair<>(i, BlockPalette.cells[i].getIndex()));
            }
        }
        //sort descending
        used.sort((p1, p2) -> p2.getSecond() - p1.getSecond());
        //output the schematic tags table
        final StringBuilder rawString = SchematicIO.createHeader(name, creator, schVersion, tagString, desc, link,
                Minecraft.func_71410_x().func_175600_c(), solidBlocks, mcVersion,
                x, y, z, width, height, length, used.size());
        //update used indexes in palette according to occurrence
        final char[] occurrIndices = new char[BlockPalette.cells.length];
        //update the palette for data section
        for (int i = 0; i < used.size(); i++) {
            // occurrIndices maps a palette cell to its rank; e.g. the most used cell gets rank 0
            // and is written as code 2.
            occurrIndices[used.get(i).getFirst()] = (char) (i);
            rawString.append((char) (int) used.get(i).getFirst());
        }
        //log unknown blocks
        final UnknownBlockLog unknownBlocks = new UnknownBlockLog();
        //simple run RLE
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                for (int k = 0; k < length; k++) {
                    //block type index in palette
                    final int index = BlockPalette.indexOf(blocks[i][j][k], metas[i][j][k]);
                    //current run of identical blocks
                    int run = 1;
                    // Runs stop at the end of each z row; they never span into the next row or
                    // layer.
                    while (k + 1 < length && blocks[i][j][k] == blocks[i][j][k + 1] && metas[i][j][k] == metas[i][j][k + 1]) {
                        run++;
                        k++;
                    }
                    //air blocks encoded as 0x00
                    if (index == -2) {
                        // Runs of three or more use the escape form 1, 0, length; shorter runs are
                        // cheaper written out as single 0 codes.
                        if (run > 2) {
                            rawString.append((char) 1);
                            rawString.append((char) 0);
                            rawString.append((char) run);
                        } else {
                            for (int p = 0; p < run; p++) {
                                rawString.append((char) 0);
                            }
                        }
                    }
                    //palette indexed cells
                    else if (index > -1) {
                        // Codes 0 and 1 are reserved for air and escape, so palette ranks are
                        // shifted by 2; a long run is written as 1, length, code.
                        if (run > 2) {
                            rawString.append((char) 1);
                            rawString.append((char) (run));
                            rawString.append((char) (occurrIndices[index] + 2));
                        } else {
                            for (int p = 0; p < run; p++) {
                                rawString.append((char) (occurrIndices[index] + 2));
                            }
                        }
                    }
                    //actual escape sequence, worst case
                    else if (index == -1) {
                        // A block missing from the palette is written as escape 1, 1, run, raw id,
                        // metadata, and logged.
                        final char id = (char) Block.func_149682_b(blocks[i][j][k]);
                        final byte data = metas[i][j][k];
                        rawString.append((char) 1);
                        rawString.append((char) 1);
                        rawString.append((char) run);
                        rawString.append(id);
                        rawString.append((char) data);
                        unknownBlocks.add((byte) id, data);
                    }
                }
            }
        }
        // A single trailing 0 ends the data section.
        rawString.append((char) 0);
        if (!unknownBlocks.isEmpty()) {
            Log.logMessage(unknownBlocks.toText("unknown blocks:"));
        }
        return rawString;
    }

    /**
     * @param blocks block types
     * @param metas meta data
     * @param px x start
     * @param py y start
     * @param pz z start
     */
    private static void fillBlocks(Block[][][] blocks, byte[][][] metas,
                                   int px, int py, int pz) {
        // Sizes come from the arrays themselves, so all three dimensions must be at least one or
        // blocks[0] throws.
        for (int i = 0; i < blocks.length; i++) {
            for (int j = 0; j < blocks[0].length; j++) {
                for (int k = 0; k < blocks[0][0].length; k++) {
                    final IBlockState state = WorldAccess.getBlockState(i + px, j + py, k + pz);
                    final Block block = state.func_177230_c();
                    // Metadata is truncated to a byte.
                    final byte meta = (byte) block.func_176201_c(state);
                    blocks[i][j][k] = block;
                    metas[i][j][k] = meta;
                }
            }
        }
    }

    //private ctor
    private RegionExporter() {
    }
}
