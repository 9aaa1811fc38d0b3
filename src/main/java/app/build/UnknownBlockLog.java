package app.build;

import app.ui.SystemConstants;
import java.util.HashSet;

/**
 * Set of packed block id/meta pairs. After toText, entries is null and add ignores input.
 */
public class UnknownBlockLog {

    private HashSet<Integer> entries;

    public UnknownBlockLog() {
        entries = new HashSet<>();
    }

    public String toText(String header) {
        StringBuilder builder = new StringBuilder(header).append(SystemConstants.LINE_SEPARATOR);
        for (Integer value : entries) {
            builder.append(unpackId(value)).append('\t').append(unpackMeta(value)).append(SystemConstants.LINE_SEPARATOR);
        }
        entries = null;
        return builder.toString();
    }

    public void add(byte id, int meta) {
        if (entries != null) {
            entries.add(pack(id, meta));
        }
    }

    public boolean isEmpty() {
        return entries == null || entries.isEmpty();
    }

    /**
     * id takes the low 8 bits and meta the bits above. For example, id=-1, meta=5 gives 0x5FF;
     * unpackMeta recovers meta only from 0 to 255.
     */
    public static int pack(byte id, int meta) {
        return (id & 0xFF) | (meta << 8);
    }

    public static int unpackId(int entry) {
        return entry & 0xFF;
    }

    public static int unpackMeta(int entry) {
        return (entry >> 8) & 0xFF;
    }

}
