/*
 * Keeps its LayoutWidget children in its own list as well as among the Swing children, and
 * positions them with ContainerPanel.layoutWidgets whenever its bounds change or relayout or
 * refresh runs. Capturing, restoring and hashing state all walk that same list through
 * ContainerPanel and UndoHistory, so a component added only with the plain Swing add is neither
 * laid out nor saved. The state id starts from ViewRegistry.nextId and setStateId replaces it.
 */
package app.ui2;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLayeredPane;

import app.history.UndoHistory;
import app.layout.WidgetContainer;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import app.widget.LayoutWidget;
import layout.LayoutConstraint;
import org.json.simple.JSONObject;

/**
 * ContainerPanel counterpart on a layered pane, so widgets can be stacked with setLayer.
 */
public class LayeredContainer extends JLayeredPane implements WidgetContainer {

    // Fields =================================================================

    private LayoutConstraint state;
    /**
     * Kept in add order; getWidgetList returns this list itself, so a caller that changes it
     * changes what is laid out and saved.
     */
    private final ArrayList<LayoutWidget> children = new ArrayList<>();
    private int stateId = ViewRegistry.nextId();

    // Constructor ============================================================

    public LayeredContainer(LayoutConstraint b, Color color) {
        setOpaque(true);
        setBackground(color);
        this.state = b;
        this.state.attachView(this);
    }

    // Logic ==================================================================

    @Override
    public void addWidget(LayoutWidget widget) {
        children.add(widget);
        // The widget must also be a Component, or the cast throws after it is already in children;
        // nothing is laid out here, so it gets its bounds at the next relayout or setBounds.
        add((Component) widget);
    }

    @Override
    public void clearWidgets() {
        children.clear();
        removeAll();
        repaint();
    }

    @Override
    public void removeWidget(LayoutWidget widget) {
        children.remove(widget);
        remove((Component) widget);
        repaint();
    }

    @Override
    public void relayout() {
        ContainerPanel.layoutWidgets(children, getWidth(), getHeight());
        repaint();
    }

    @Override
    public void updateWidget(LayoutWidget widget) {
        // Places only this widget against the current size and leaves the others where they are,
        // without a repaint.
        ContainerPanel.layoutWidgets(List.of(widget), getWidth(), getHeight());
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Every resize lays the children out again, so they follow the pane's new size.
        relayout();
    }

    /**
     * Empty: the pane never pushes a preferred size to its constraint, so its size comes only from
     * the bounds it is given.
     */
    @Override
    public void updateWidth() {}

    @Override
    public void updateHeight() {}

    @Override
    public void setLayoutConstraint(LayoutConstraint b) {
        this.state = b;
        this.state.setView(this);
    }

    @Override
    public LayoutConstraint getLayoutConstraint() { return state; }

    @Override
    public void reset() {
        // Resets only the children; the background set in the constructor is left as it is.
        for (LayoutWidget child : children) child.reset();
    }

    @Override
    public void refresh() {
        relayout();
    }

    // Wrapper ================================================================

    @Override
    public LayeredContainer setTooltip(String tip) {
        setToolTipText(tip);
        return this;
    }

    @Override
    public ViewItem setViewName(String s) {
        setName(s);
        return this;
    }

    @Override
    public ViewItem setLabelKey(String s) {
        setName(s);
        return this;
    }

    // State ==================================================================

    @Override
    public int getKey() { return stateId; }

    @Override
    public boolean isVisibleToLayout() {
        return true;
    }

    @Override
    public void restoreState(JSONObject state) {
        UndoHistory.applyToViews(state, children);
    }

    @Override
    public JSONObject captureState() {
        return ContainerPanel.captureWidgets(children);
    }

    @Override
    public int getStateHash() {
        // 83 is the type salt.
        return ContainerPanel.stateHash(stateId, 83, children);
    }

    @Override
    public void setStateId(int id) {
        // Stores the id mirrored from the top of the int range, e.g. 5 becomes 2147483642, and
        // getKey and getStateHash then use that value.
        stateId = Integer.MAX_VALUE - id;
    }

    @Override
    public List getWidgetList() {
        return children;
    }
}
