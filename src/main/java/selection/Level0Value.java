package selection;

import de.dravonor.ism.StructureData;

/**
 * Sorts by attribute 0 of the item.
 */
final class Level0Value extends ValueSource {
    @Override
    public int value(int id) {
        return StructureData.attribute(0, id);
    }
}
