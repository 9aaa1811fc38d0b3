/*
 * Sort key parsed from the tool cost string: the whole string if it has at most six characters,
 * otherwise everything after the sixth.
 */
package selection;

import de.dravonor.ism.LangLoader;

final class TrailingValue extends ValueSource {
    @Override
    public int value(int id) {
        String v = LangLoader.toolCosts.get(id);
        if (v.length() <= 6) {
            return Integer.parseInt(v);
        }
        return Integer.parseInt(v.substring(6));
    }
}
