/*
 * Sort key that returns LangLoader.getValue with selector 1 for the id.
 */
package selection;

import de.dravonor.ism.LangLoader;

final class ViewsValue extends ValueSource {
    @Override
    public int value(int id) {
        return LangLoader.getValue(1, id);
    }
}
