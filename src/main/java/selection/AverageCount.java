/*
 * Gives an id the mean of the first field of each group in its tool description, truncated by
 * integer division, as a sort key.
 */
package selection;

import de.dravonor.ism.LangLoader;

final class AverageCount extends ValueSource {
    @Override
    public int value(int id) {
        int total = 0;
        String[] parts = LangLoader.toolDescriptions.get(id).split("\ufffc");
        for (String part : parts) {
            total += Integer.parseInt(part.split("\ufffb")[0]);
        }
        return total / parts.length;
    }
}
