/*
 * Sort key that returns LangLoader.getValue with selector 0 for the id.
 */
package selection;

import de.dravonor.ism.LangLoader;

final class DownloadsValue extends ValueSource {
    @Override
    public int value(int id) {
        return LangLoader.getValue(0, id);
    }
}
