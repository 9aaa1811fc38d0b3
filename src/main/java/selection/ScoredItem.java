/*
 * Pairs an id with an integer score and supplies ascending and descending score comparators, which
 * ItemSelector.sortScored uses to order ids.
 */
package selection;

import java.util.Comparator;

public class ScoredItem {
    private int itemId;
    private int score;

    public ScoredItem(int id, int score) {
        this.itemId = id;
        this.score = score;
    }

    public static Comparator<ScoredItem> ascendingByScore() {
        return Comparator.comparingInt(a -> a.score);
    }

    public static Comparator<ScoredItem> descendingByScore() {
        return (a, b) -> b.score - a.score;
    }

    public int getItemId() {
        return itemId;
    }
}
