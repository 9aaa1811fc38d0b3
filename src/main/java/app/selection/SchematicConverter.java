package app.selection;

import app.library.CodedException;
import app.library.Schematic;
import app.log.Log;
import app.text.TextDelimiters;
import app.build.BlockCell;
import app.build.BlockPalette;
import app.build.SchematicSource;
import app.build.UnknownBlockLog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

import lombok.SneakyThrows;

import net.minecraft.block.Block;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 * schematic format converter
 */

public final class SchematicConverter implements TextDelimiters {

    /**
     * maximum allowed volume of converted structure
     */
    public static final int MAX_VOLUME = 175_000_000;

    /**
     * loaded schematic blocks id and metadata
     */
    private static byte[][][] blockIds, blockData;

    /**
     * converts old format schematic file to new format
     * @param src thread-shared progress tracker container
     * @param inFile old format (MCEdit) file
     * @param outFile target file for new format
     */
    public static void convertSchematic(SchematicSource src, File inFile, File outFile) {
        // Without detail, the file name becomes the schematic name and fixed placeholder strings
        // fill the other fields.
        convertNbt(src, inFile, outFile, inFile.getName(),
                "emptyCreator", "emptyTags", "emptyLink");
    }

    /**
     * converts old format schematic file to new format with given information
     * @param src thread-shared progress tracker container
     * @param inFile old format (MCEdit) file
     * @param outFile target file for new format
     * @param info schematic details
     */
    public static void convertSchematicWithInfo(SchematicSource src, File inFile, File outFile, Schematic info) {
        // Each tag is followed by one space, so the string ends with a trailing space when any tag
        // exists.
        final StringBuilder tagString = new StringBuilder();
        for (String tag : info.getTags()) {
            tagString.append(tag).append(' ');
        }
        convertNbt(src, inFile, outFile, inFile.getName(),
                info.getProject().getName(), tagString.toString(), info.getUrl());
    }

    /**
     * maps out the NBT of the file
     * @param src progress tracker container, may be null
     * @param inFile NBT tags schematic file
     * @param outFile target file for new format
     * @param name name string to write into file schema
     * @param creator creator string to write in file schema
     * @param tags tags string to write in file schema
     * @param link link string to write in in file schema
     * @throws CodedException if input file is not gzipped
     * @throws CodedException if failed to recognise as an schematic, or invalid schematic
     */
    @SneakyThrows
    private static void convertNbt(SchematicSource src, File inFile, File outFile,
                                   String name, String creator, String tags, String link) {
        DataInputStream stream;
        try {
            // Only a GZIP failure at opening is turned into a coded error; other read errors
            // propagate unchecked.
            stream = new DataInputStream(new GZIPInputStream(new FileInputStream(inFile)));
        }
        //exception to abort the processing with
        catch (ZipException e) {
            throw new CodedException("not in GZIP format: " + link);
        }
        //read the nbt tags
        final NBTTagCompound nbtTag = CompressedStreamTools.func_74794_a(stream);
        stream.close();
        //dim
        final int width = nbtTag.func_74762_e("Width");
        final int length = nbtTag.func_74762_e("Length");
        final int height = nbtTag.func_74762_e("Height");
        //offset
        int offsetX = 0, offsetY = 0, offsetZ = 0;
        // WorldEdit offsets are optional and default to 0.
        if (nbtTag.func_74764_b("WEOffsetX")) {
            offsetX = nbtTag.func_74762_e("WEOffsetX");
        }
        if (nbtTag.func_74764_b("WEOffsetY")) {
            offsetY = nbtTag.func_74762_e("WEOffsetY");
        }
        if (nbtTag.func_74764_b("WEOffsetZ")) {
            offsetZ = nbtTag.func_74762_e("WEOffsetZ");
        }
        //exceptions
        if (width < 0 || length < 0 || height < 0) {
            throw new CodedException("invalid dim: " + link);
        }
        //volume
        final long volume = (long) width * length * height;
        if (volume > MAX_VOLUME) {
            throw new CodedException("too large structure: " + link);
        }
        // A zero volume is rejected after the size limit, so any zero dimension fails here.
        if (volume == 0) {
            throw new CodedException("no dim: " + link);
        }
        //report dimensions to the progress tracker
        if (src != null) {
            src.setLength(length);
            src.setHeight(height);
            src.setWidth(width);
            src.setOriginX(offsetX);
            src.setOriginY(offsetY);
            src.setOriginZ(offsetZ);
        }
        // Arrays are held in static fields for writeSchematic, so concurrent conversions would
        // overwrite each other.
        // Held [y][x][z], the exporter's order, so the data is written as SchematicLoader reads it.
        blockIds = new byte[height][width][length];
        blockData = new byte[height][width][length];
        //raw data from nbt tag
        final byte[] nbtData = nbtTag.func_74770_j("Blocks");
        final byte[] nbtMeta = nbtTag.func_74770_j("Data");
        // Blocks may be shorter than the volume, leaving the rest as id 0, but never longer; Data
        // must cover every Blocks entry.
        if (nbtData.length > volume || nbtMeta.length < nbtData.length) {
            throw new CodedException("invalid block data: " + link);
        }
        int layer = 0, row = 0, col = 0;
        for (int j = 0; j < nbtData.length; j++) {
            //the schematic runs x fastest, then z, then y
            blockIds[layer][col][row] = nbtData[j];
            blockData[layer][col][row] = nbtMeta[j];
            col++;
            if (col == width) {
                col = 0;
                row++;
            }
            if (row == length) {
                row = 0;
                layer++;
            }
        }
        // The arrays must be fully filled here; writeSchematic reads them and then releases them.
        writeSchematic(src, outFile, name, creator, tags, link, offsetX, offsetY, offsetZ);
    }

    /**
     * saves schematic to file in right order of blocks and data values
     * @param src progress tracker container, may be null
     * @param schFile output new format file
     * @param name name string to write into file schema
     * @param creator creator string to write in file schema
     * @param tags tags string to write in file schema
     * @param link link string to write in in file schema
     * @param offsetX (loaded schematic) boundary origin x
     * @param offsetY (loaded schematic) boundary origin y
     * @param offsetZ (loaded schematic) boundary origin z
     */
    private static void writeSchematic(SchematicSource src, File schFile,
                                       String name, String creator, String tags, String link,
                                       int offsetX, int offsetY, int offsetZ) {
        final int height = blockIds.length;
        final int width = blockIds[0].length;
        final int length = blockIds[0][0].length;
        //palette id sort
        final char[] paletteIndices = new char[BlockPalette.getCells().length];
        final char[] updatedIndexes = new char[paletteIndices.length];
        //compression RLE-mul
        int lastBlock = 1;
        BlockPalette.resetCounts();
        //reset invalid metadata to 0
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                for (int k = 0; k < length; k++) {
                    try {
                        // Ids are masked to 0..255 so negative bytes map to high ids; metadata the
                        // block rejects is replaced by 0.
                        final Block block = Block.func_149729_e((short) (blockIds[j][i][k] & 0xFF));
                        block.func_176203_a(blockData[j][i][k]);
                    }
                    //catch invalid metadata
                    catch (IllegalArgumentException e) {
                        blockData[j][i][k] = (byte) 0;
                    }
                }
            }
        }
        //determine block frequency
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                for (int k = 0; k < length; k++) {
                    // Unlike the exporter, runs here also require equal metadata.
                    while (k + 1 < length && blockIds[j][i][k] == blockIds[j][i][k + 1]
                            && blockData[j][i][k] == blockData[j][i][k + 1]) {
                        k++;
                        lastBlock++;
                    }
                    int paletteIndex = BlockPalette.indexOfId(blockIds[j][i][k], blockData[j][i][k]);
                    if (paletteIndex > -1) {
                        BlockPalette.getCells()[paletteIndex].addIndex(lastBlock);
                    }
                    lastBlock = 1;
                }
            }
        }
        //fill plain indexes
        for (char i = 0; i < paletteIndices.length; i++) {
            paletteIndices[i] = i;
            updatedIndexes[i] = i;
        }

        // The palette is cloned so sorting does not reorder the shared cells; paletteIndices is
        // swapped in step to track original positions.
        final BlockCell[] sortedPalette = BlockPalette.getCells().clone();
        //sort by frequency
        for (int i = 0; i < sortedPalette.length; i++) {
            for (int j = 0; j < sortedPalette.length - 1 - i; j++) {
                // The bubble sort is stable and descending, so ties keep palette order.
                if (sortedPalette[j].getIndex() < sortedPalette[j + 1].getIndex()) {
                    BlockCell cellBuffer = sortedPalette[j];
                    sortedPalette[j] = sortedPalette[j + 1];
                    sortedPalette[j + 1] = cellBuffer;
                    char charBuffer = paletteIndices[j];
                    paletteIndices[j] = paletteIndices[j + 1];
                    paletteIndices[j + 1] = charBuffer;
                }
            }
        }
        //number of non-zero (written out) indexes
        int toWriteCount = 0;
        // Because the array is sorted descending, the used cells form a prefix of this length.
        for (int j = 0; j < paletteIndices.length; j++) {
            if (sortedPalette[j].getIndex() > 0) {
                toWriteCount++;
            }
        }
        //update new palette indexing
        for (char i = 0; i < toWriteCount; i++) {
            // updatedIndexes maps an original cell to its new rank; unused cells keep their own
            // index but are never looked up.
            updatedIndexes[paletteIndices[i]] = i;
        }
        //create new tags table
        final StringBuilder rawString = SchematicIO.createHeader(name, creator, 0, tags,
                "emptyDesc", link, "SchExp", countSolidBlocks(),
                51, offsetX, offsetY, offsetZ, width, height, length, toWriteCount);
        //report block count and palette size to the progress tracker
        if (src != null) {
            src.setBlockCount(countSolidBlocks());
            src.setDoubleCount(toWriteCount);
        }
        //write new palette table
        for (int i = 0; i < toWriteCount; i++) {
            rawString.append(paletteIndices[i]);
        }
        final UnknownBlockLog unknownBlocks = new UnknownBlockLog();
        //write block data
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                for (int k = 0; k < length; k++) {
                    //block type index in palette
                    final int index = BlockPalette.indexOfId(blockIds[j][i][k], blockData[j][i][k]);
                    //current run of identical blocks
                    int run = 1;
                    while (k + 1 < length && blockIds[j][i][k] == blockIds[j][i][k + 1]
                            && blockData[j][i][k] == blockData[j][i][k + 1]) {
                        run++;
                        k++;
                    }
                    //air blocks encoded as 0x00
                    if (index == -2) {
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
                        if (run > 2) {
                            rawString.append((char) 1);
                            rawString.append((char) (run));
                            // Ranks are shifted by 2 because 0 marks air and 1 marks an escape.
                            rawString.append((char) (updatedIndexes[index] + 2));
                        } else {
                            for (int p = 0; p < run; p++) {
                                rawString.append((char) (updatedIndexes[index] + 2));
                            }
                        }
                    }
                    //actual escape sequence, worst case
                    else if (index == -1) {
                        byte id = blockIds[j][i][k];
                        byte data = blockData[j][i][k];
                        rawString.append((char) 1);
                        rawString.append((char) 1);
                        rawString.append((char) run);
                        // The raw id is masked so it is written as 0..255; metadata is kept as a
                        // signed char cast.
                        rawString.append((char) (id & 0xFF));
                        rawString.append((char) data);
                        unknownBlocks.add(id, data);
                    }
                }
            }
        }
        // The data ends with two 0 chars.
        rawString.append((char) 0).append((char) 0);
        new File(schFile.getParent()).mkdirs();
        SchematicIO.write(schFile, rawString);

        if (!unknownBlocks.isEmpty()) {
            Log.logMessage(unknownBlocks.toText("unknown blocks:"));
        }
        //release the loaded block arrays
        blockIds = null;
        blockData = null;
    }

    /**
     * counts solid (non-air) blocks in the loaded schematic
     * @return non-air block count
     */
    private static int countSolidBlocks() {
        int blockCount = 0;
        for (byte[][] blockId : blockIds) {
            // Inner bounds come from the first layer, which holds because every layer was
            // allocated with the same size.
            for (int i = 0; i < blockIds[0].length; i++) {
                for (int k = 0; k < blockIds[0][0].length; k++) {
                    if (blockId[i][k] != 0) {
                        blockCount++;
                    }
                }
            }
        }

        return blockCount;
    }

    /**
     * private ctor
     */
    private SchematicConverter() {
    }
}
