/*
 * Abstract integer key per id; ItemSelector keeps its subclasses in an array indexed by the sort
 * setting.
 */
package selection;

public abstract class ValueSource {
    public abstract int value(int i);
}
