package app.selection;

import app.dalsalix.LocalStrings;
import app.text.TextDelimiters;
import fileio.CharFileWriter;
import theme.ThemeManager;

import java.io.File;

import lombok.SneakyThrows;

/**
 * Header and file access for .str files
 */
public final class SchematicIO implements TextDelimiters, LocalStrings {

    /**
     * @param name file name without the ".str" ending
     * @return the file of that name in the local structures folder
     */
    public static File getSchematicFile(String name) {
        return new File(ThemeManager.getDataDirectory() + LOCAL_STRINGS_PREFIX + name + ".str");
    }

    /**
     * writes the chars of the data to the file<br>
     * an IOException is thrown undeclared
     * @param file target file
     * @param data header, palette and block data
     */
    @SneakyThrows
    public static void write(File file, StringBuilder data) {
        // Created before the try, so a failing constructor leaves nothing to close.
        final CharFileWriter writer = new CharFileWriter(file);
        try {
            writer.writeString(data.toString());
            // A failing write skips the flush, but close still runs.
            writer.flush();
        } finally {
            writer.close();
        }
    }

    /**
     * creates the tags table of a .str file; each field is its tag and value followed by MARK_V,
     * the table ends with MARK_V MARK_U<br>
     * SchematicLoader reads back the solid block count (MARK_N), the origin (MARK_A, MARK_B,
     * MARK_C) and the sizes and palette size, each stored as one char (MARK_Q, MARK_R, MARK_S,
     * MARK_T); the texts take tags the loader skips
     * @return the header, to which the caller appends the palette and the block data
     */
    public static StringBuilder createHeader(String name, String creator, int schVersion, String tags,
                                             String desc, String link, String clientVersion, int solidBlocks,
                                             int mcVersion, int x, int y, int z,
                                             int width, int height, int length, int paletteSize) {
        final StringBuilder header = new StringBuilder();
        // Text values go in as they are; a value holding MARK_V would end its field early.
        header.append(MARK_D).append(name).append(MARK_V);
        header.append(MARK_E).append(creator).append(MARK_V);
        header.append(MARK_F).append(schVersion).append(MARK_V);
        header.append(MARK_G).append(tags).append(MARK_V);
        header.append(MARK_H).append(desc).append(MARK_V);
        header.append(MARK_I).append(link).append(MARK_V);
        header.append(MARK_J).append(clientVersion).append(MARK_V);
        header.append(MARK_K).append(mcVersion).append(MARK_V);
        header.append(MARK_N).append(solidBlocks).append(MARK_V);
        header.append(MARK_A).append(x).append(MARK_V);
        header.append(MARK_B).append(y).append(MARK_V);
        header.append(MARK_C).append(z).append(MARK_V);
        // Each size is stored as one char, so it must lie within 0 to 65535; 65536 would wrap to 0
        // and -1 to 65535.
        header.append(MARK_Q).append((char) width).append(MARK_V);
        header.append(MARK_R).append((char) height).append(MARK_V);
        header.append(MARK_S).append((char) length).append(MARK_V);
        header.append(MARK_T).append((char) paletteSize).append(MARK_V);
        // MARK_U after the last MARK_V closes the table; the palette follows straight after.
        header.append(MARK_U);
        return header;
    }

    //private ctor
    private SchematicIO() {
    }
}
