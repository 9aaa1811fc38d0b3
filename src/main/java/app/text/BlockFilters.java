/*
 * Creates block filters and shares one instance each of the rotation and mirror filters, which
 * have no fields and so can be reused in any number of combined filters. clampOffset gives the
 * layer count OffsetFilter keeps for a vertical offset, using the same arithmetic.
 */
package app.text;

/**
 * filter utility methods
 */
public final class BlockFilters {

    // private object utility class
    private BlockFilters() {}

    public static BlockFilter createCombined(int offset, int rotation, boolean waterproofed, boolean mirrorX, boolean mirrorY, boolean mirrorZ) {

        // The constructor takes waterproofed before rotation, so the arguments are passed in a
        // different order.
        return new CombinedBlockFilter(offset, waterproofed, rotation, mirrorX, mirrorY, mirrorZ);
    }


    //common stateless singletons

    public static BlockFilter rotationFilter = new RotationFilter();

    public static BlockFilter mirrorXFilter = new MirrorXFilter();
    static BlockFilter mirrorYFilter = new MirrorYFilter();
    public static BlockFilter mirrorZFilter = new MirrorZFilter();

    public static BlockFilter createOffset(int yOffset, boolean waterproofed) {
        return new OffsetFilter(waterproofed, yOffset);
    }

    /**
     * Example: height 10, offset -2, waterproofed gives limit 1, three layers below and none
     * above, so 7 remain; height 10, offset 250 gives 4 layers above, so 6 remain.
     */
    public static int clampOffset(int height, int yOffset, boolean waterproofed) {
        int limit = waterproofed ? 1 : 0;

        if(yOffset < limit || (height + yOffset)  >= 256) {
            int layersBelow = yOffset < limit ? (yOffset * -1) + limit : 0;
            int layersAbove = 0;
            if(height + yOffset > 255) {
                layersAbove = ((256 - (yOffset + height)) * -1);
                if(layersBelow > 0) {
                    //one more layer is removed above when layers were removed below
                    layersAbove += 1;
                }
            }
            return height - layersBelow - layersAbove;
        }
        return height;
    }
}
