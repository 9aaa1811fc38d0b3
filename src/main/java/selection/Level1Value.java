package selection;

import de.dravonor.ism.StructureData;

/**
 * Sorts by attribute 1 of the item.
 */
final class Level1Value extends ValueSource {
    @Override
    public int value(int id) {
        return StructureData.attribute(1, id);
    }
}
