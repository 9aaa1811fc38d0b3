/*
 * Sort key: the mean, over the tool description's groups, of the product of characters 0 and 2 of
 * each group's second field, as matchesScoreRange computes it.
 */
package selection;

import de.dravonor.ism.LangLoader;

final class AverageProduct extends ValueSource {
    @Override
    public int value(int id) {
        int total = 0;
        String[] parts = LangLoader.toolDescriptions.get(id).split("\ufffc");
        for (String part : parts) {
            String scoreStr = part.split("\ufffb")[1];
            char s1 = scoreStr.charAt(0);
            char s2 = scoreStr.charAt(2);
            total += s1 * s2;
        }
        return total / parts.length;
    }
}
