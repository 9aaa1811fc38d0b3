package selection;

import de.dravonor.ism.StructureData;

/**
 * Sorts by attribute 3 of the item.
 */
final class Level3Value extends ValueSource {
    @Override
    public int value(int id) {
        return StructureData.attribute(3, id);
    }
}
