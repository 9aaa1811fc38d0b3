/*
 * Sort key that returns LangLoader.getValue with selector 4 for the id.
 */
package selection;

import de.dravonor.ism.LangLoader;

final class CommentsValue extends ValueSource {
    @Override
    public int value(int id) {
        return LangLoader.getValue(4, id);
    }
}
