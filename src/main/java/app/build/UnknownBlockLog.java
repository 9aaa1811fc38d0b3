package app.build;

import app.ui.SystemConstants;
import java.util.HashSet;

/**
 * Set of packed x/y positions. After toText, positions is null and add ignores input.
 */
public class UnknownBlockLog {

    private HashSet<Integer> positions;

    public UnknownBlockLog() {
        positions = new HashSet<>();
    }

    public String toText(String header) {
        StringBuilder builder = new StringBuilder(header).append(SystemConstants.LINE_SEPARATOR);
        for (Integer value : positions) {
            builder.append(unpackX(value)).append('\t').append(unpackY(value)).append(SystemConstants.LINE_SEPARATOR);
        }
        positions = null;
        return builder.toString();
    }

    public void add(byte x, int y) {
        if (positions != null) {
            positions.add(pack(x, y));
        }
    }

    public boolean isEmpty() {
        return positions == null || positions.isEmpty();
    }

    /**
     * x takes the low 8 bits and y the bits above. For example, x=-1, y=5 gives 0x5FF; unpackY
     * recovers y only from 0 to 255.
     */
    public static int pack(byte x, int y) {
        return (short) (x & 0xFF) | (y << 8);
    }

    public static int unpackX(int pos) {
        return pos & 0xFF;
    }

    public static int unpackY(int pos) {
        return (pos >> 8) & 0xFF;
    }

}
