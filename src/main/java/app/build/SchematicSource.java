/*
 * Describes a structure that can be pasted into the world: paste takes a filter, rotation,
 * position, size and flatten flag, and the other members read or set its counts, dimensions,
 * origin, date and lock state.
 */
package app.build;

import app.text.BlockFilter;
import fileio.SchematicReader;

public interface SchematicSource {

    void paste(BlockFilter filter, int rotation, int x, int y, int z, int sizeX, int sizeY, int sizeZ, boolean flatten);

    void increaseQuantity();

    void setBlockCount(int i);

    void setDoubleCount(int i);

    void setWidth(int i);

    void setHeight(int i);

    void setLength(int i);

    void setOriginX(int i);

    void setOriginY(int i);

    void setOriginZ(int i);

    SchematicReader getStructureFile();

    String getDate();

    int getQuantity();

    int getBlockCount();

    int getDoubleCount();

    int getWidth();

    int getHeight();

    int getLength();

    int getOriginX();

    int getOriginY();

    int getOriginZ();

    boolean isLocked();
}
