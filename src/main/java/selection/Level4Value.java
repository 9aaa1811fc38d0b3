package selection;

import de.dravonor.ism.StructureData;

/**
 * Sorts by attribute 4 of the item.
 */
final class Level4Value extends ValueSource {
    @Override
    public int value(int id) {
        return StructureData.attribute(4, id);
    }
}
