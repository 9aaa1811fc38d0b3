/*
 * ScrollerPanel subclass that ScrollerPanel.create returns. Apart from reset, each override calls
 * straight into the ScrollerPanel version, so widget lists, names and label keys behave as in the
 * base class.
 */
package app.ui2;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import app.ui.ViewItem;
import layout.LayoutConstraint;
import theme.ThemeManager;

// Re-applies the theme background to the content on reset
final class ThemedScrollerPanel extends ScrollerPanel {

    // Fields =================================================================

    ScrollerPanel self = this;

    // Constructor ============================================================

    ThemedScrollerPanel(LayoutConstraint b, Color color, Dimension dimension, boolean bindArrowKeys) {
        super(b, color, dimension, bindArrowKeys);
    }

    // Logic ==================================================================

    @Override
    public void reset() {
        // The color is read from ThemeManager at each reset, so a theme change since construction
        // is picked up; self is this same object.
        self.content.setBackground(ThemeManager.getColorB());
        self.content.reset();
    }

    @Override
    public List getWidgetList() {
        return super.getWidgets();
    }

    @Override
    public ViewItem setViewName(String s) {
        return super.named(s);
    }

    @Override
    public ViewItem setLabelKey(String s) {
        return super.rejectName(s);
    }
}
