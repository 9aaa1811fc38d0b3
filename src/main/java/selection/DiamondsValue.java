/*
 * Sort key that returns LangLoader.getValue with selector 3 for the id.
 */
package selection;

import de.dravonor.ism.LangLoader;

final class DiamondsValue extends ValueSource {
    @Override
    public int value(int id) {
        return LangLoader.getValue(3, id);
    }
}
