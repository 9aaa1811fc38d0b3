package app.widget;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Combo box renderer that offers only the entries from first to last index for selection; the
 * others are drawn disabled and SelectBox ignores them.
 */
class ItemRenderer extends BasicComboBoxRenderer {
    private int first;
    /**
     * Until setPadding is called every entry is selectable.
     */
    private int last = Integer.MAX_VALUE;

    /**
     * E.g. 0 and 0 leave only the first entry selectable, 0 and 1 the first two.
     */
    public void setPadding(final int first, final int last) {
        this.first = first;
        this.last = last;
    }

    public boolean isSelectable(final int index) {
        // Both ends are inclusive; first greater than last leaves no entry selectable.
        return index >= first && index <= last;
    }

    @Override
    public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
        // Super sets text and colors first; the enabled state below overrides what it set.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // The closed box shows its selection with index -1, which stays enabled.
        setEnabled(index < 0 || isSelectable(index));
        return this;
    }
}
