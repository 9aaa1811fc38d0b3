/*
 * Sort key that returns LangLoader.getValue with selector 2 for the id.
 */
package selection;

import de.dravonor.ism.LangLoader;

final class FavoritesValue extends ValueSource {
    @Override
    public int value(int id) {
        return LangLoader.getValue(2, id);
    }
}
