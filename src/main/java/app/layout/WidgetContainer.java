/*
 * Contract for layout widgets that hold other widgets: adding, removing and clearing them, laying
 * them out again, updating one, setting a state id and visibility, and listing the held items.
 */
package app.layout;

import java.util.List;

import app.ui.ViewItem;
import app.widget.LayoutWidget;

public interface WidgetContainer extends LayoutWidget {

    // Basic Logic ============================================================

    void addWidget(LayoutWidget widget);
    void clearWidgets();
    void removeWidget(LayoutWidget widget);

    // Layout Logic ===========================================================

    void relayout();

    void updateWidget(LayoutWidget widget);

    // State Logic ============================================================

    void setStateId(int stateId);

    // Special Behavior =======================================================

    void setVisible(boolean b);

    List<? extends ViewItem> getWidgetList();
}
