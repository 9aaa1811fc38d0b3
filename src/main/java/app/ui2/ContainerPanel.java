package app.ui2;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import app.history.UndoHistory;
import app.layout.WidgetContainer;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import app.widget.LayoutWidget;
import layout.LayoutConstraint;
import layout.LayoutFlags;
import org.json.simple.JSONObject;

/**
 * Panel without a layout manager; every child widget is placed by its own layout constraint within
 * the bounds of this panel.
 */
public class ContainerPanel extends JPanel implements WidgetContainer {

    // Fields =================================================================

    private LayoutConstraint state;
    /**
     * The order of this list is the layout order; addWidget and removeWidget keep it in step with
     * the Swing children.
     */
    private final ArrayList<LayoutWidget> children = new ArrayList<>();
    /**
     * Taken at field initialisation, before the constructor body attaches this view.
     */
    private int stateId = ViewRegistry.nextId();

    // Constructor ============================================================

    /**
     * Without a colour the panel is not opaque, so the owner shows through.
     */
    public ContainerPanel(LayoutConstraint b) {
        // With no layout manager, children keep the bounds their constraints give them.
        super(null);
        setOpaque(false);
        this.state = b;
        this.state.attachView(this);
    }

    public ContainerPanel(LayoutConstraint b, Color color) {
        super(null);
        // A JPanel is opaque by default, so this colour is painted behind the children.
        setBackground(color);
        this.state = b;
        this.state.attachView(this);
    }

    // Logic ==================================================================

    /**
     * Lays out the widgets in list order, so a widget placed relative to another one follows it.
     * A constraint that only knows its owner carries no position; such a widget is placed by the
     * widget that made it (LabelPanel places its text label itself).
     */
    static void layoutWidgets(List<LayoutWidget> widgets, int width, int height) {
        // Iterates over a copy, so laying out a widget that adds or removes widgets does not
        // disturb the loop.
        for (LayoutWidget widget : new ArrayList<>(widgets)) {
            LayoutConstraint constraint = widget.getLayoutConstraint();
            if (constraint.hasFlag(LayoutFlags.ATTACH_START | LayoutFlags.ATTACH_CENTER | LayoutFlags.ATTACH_END)) {
                // Each constraint is laid out within the full panel, starting from 0, 0.
                constraint.layoutWithin(0, 0, width, height);
            }
        }
    }

    /**
     * Children that keep no state are left out, as in SplitContainer.
     */
    static JSONObject captureWidgets(List<LayoutWidget> widgets) {
        JSONObject state = new JSONObject();
        for (LayoutWidget child : widgets) {
            JSONObject childState = child.captureState();
            // Entries are keyed by the child's key; two children with the same key keep only the
            // later state.
            if (childState != null) state.put(child.getKey(), childState);
        }
        return state;
    }

    /**
     * The id, then the type salt, then each child's hash in list order.
     */
    static int stateHash(int stateId, int salt, List<LayoutWidget> widgets) {
        int hash = stateId;
        // Id 1, salt 59 and one child hashing to 2 give (31*1 + 59)*31 + 2 = 2792; the sum may
        // overflow and wrap.
        hash = 31 * hash + salt;
        for (LayoutWidget child : widgets) hash = 31 * hash + child.getStateHash();
        return hash;
    }

    public ContainerPanel setComponentName(String name) {
        setName(name);
        return this;
    }

    public ArrayList<LayoutWidget> getChildren() {
        return children;
    }

    @Override
    public void addWidget(LayoutWidget widget) {
        children.add(widget);
        // The widget must also be a Component, or the cast fails.
        add((Component) widget);
    }

    @Override
    public void clearWidgets() {
        children.clear();
        // removeAll also drops Swing children that were added without addWidget.
        removeAll();
        repaint();
    }

    @Override
    public void removeWidget(LayoutWidget widget) {
        // Removal is by equals, and only the first match is removed from the list.
        children.remove(widget);
        remove((Component) widget);
        repaint();
    }

    @Override
    public void relayout() {
        // A panel given a layout manager (WrapPanel) is placed by it instead.
        if (getLayout() != null) doLayout();
        else layoutWidgets(children, getWidth(), getHeight());
        repaint();
    }

    /**
     * Places the one widget again, as LayoutConstraint.updateView asks after a widget moved.
     */
    @Override
    public void updateWidget(LayoutWidget widget) {
        // List.of rejects a null widget.
        layoutWidgets(List.of(widget), getWidth(), getHeight());
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Children are placed again on every move or resize, as ScrollerPanel does for its content.
        relayout();
    }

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
        // Only the children are reset; the panel keeps its own constraint.
        for (LayoutWidget child : children) child.reset();
    }

    /**
     * Lays the content out again; pages call this once they are built.
     */
    @Override
    public void refresh() {
        relayout();
    }

    // Wrapper ================================================================

    @Override
    public ContainerPanel setTooltip(String tip) {
        setToolTipText(tip);
        return this;
    }

    @Override
    public ViewItem setViewName(String s) {
        return setComponentName(s);
    }

    @Override
    public ViewItem setLabelKey(String s) {
        return setComponentName(s);
    }

    // State ==================================================================

    @Override
    public int getKey() { return stateId; }

    @Override
    public boolean isVisibleToLayout() {
        // Always counts as visible to the layout, so hidden pages are sized as well.
        return true;
    }

    @Override
    public void restoreState(JSONObject state) {
        // Applies the state only to the children, which captureState also writes from.
        UndoHistory.applyToViews(state, children);
    }

    @Override
    public JSONObject captureState() {
        return captureWidgets(children);
    }

    @Override
    public int getStateHash() {
        // 59 is the type salt, beside ScrollerPanel's 71 and SplitContainer's 73.
        return stateHash(stateId, 59, children);
    }

    @Override
    public void setStateId(int id) {
        // Same mapping as ScrollerPanel: Integer.MAX_VALUE minus the id.
        stateId = Integer.MAX_VALUE - id;
    }

    @Override
    public List getWidgetList() {
        // Returns the live list, so changes made through it bypass the Swing children.
        return children;
    }
}
