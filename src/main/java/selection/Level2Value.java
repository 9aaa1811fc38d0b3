package selection;

import de.dravonor.ism.StructureData;

/**
 * Sorts by attribute 2 of the item.
 */
final class Level2Value extends ValueSource {
    @Override
    public int value(int id) {
        return StructureData.attribute(2, id);
    }
}
