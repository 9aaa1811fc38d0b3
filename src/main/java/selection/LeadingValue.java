package selection;

import de.dravonor.ism.StructureData;

/**
 * Parses the first six characters, or the whole string when it is short.
 */
final class LeadingValue extends ValueSource {
    @Override
    public int value(int id) {
        String v = StructureData.combinedValues.get(id);
        if (v.length() <= 6) {
            return Integer.parseInt(v);
        }
        return Integer.parseInt(v.substring(0, 6));
    }
}
