/*
 * JSplitPane used as a layout widget with two sides, set through setComponents. It takes an id
 * from ViewRegistry and attaches to the given constraint when built. Adding, removing, relayout
 * and updates do nothing, and clearWidgets throws. reset, refresh, state capture, restore and the
 * state hash reach the sides through getChildren. The divider location travels with the state
 * under "loc".
 */
package app.ui2;

import java.awt.Component;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

import app.layout.WidgetContainer;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import app.widget.LayoutWidget;
import layout.LayoutConstraint;
import org.json.simple.JSONObject;

public class SplitContainer extends JSplitPane implements WidgetContainer {

    // Fields =================================================================

    private LayoutConstraint state;
    /**
     * Replaced by setStateId; used as getKey and as the seed of getStateHash.
     */
    private int stateId = ViewRegistry.nextId();

    // Constructor ============================================================

    public SplitContainer(LayoutConstraint b, int initialLocation) {
        this.state = b;
        this.state.attachView(this);

        // The sides are laid out again while the divider is dragged, not only on release.
        setContinuousLayout(true);
        setDividerLocation(initialLocation);

        ((BasicSplitPaneDivider) getComponent(2)).setDividerSize(5);
    }

    // Logic ==================================================================

    public SplitContainer withResizeWeight(double weight) {
        // Share of extra space given to the left or top side; JSplitPane throws
        // IllegalArgumentException for a value outside 0..1. Returns this for chaining.
        setResizeWeight(weight);
        return this;
    }

    public SplitContainer withOneTouchExpand() {
        setOneTouchExpandable(true);
        return this;
    }

    /**
     * vertical means a vertical divider: true puts c1 left and c2 right (HORIZONTAL_SPLIT), and
     * false puts c1 on top and c2 below (VERTICAL_SPLIT).
     */
    public void setComponents(Component c1, Component c2, boolean vertical) {
        if (vertical) {
            setLeftComponent(c1);
            setRightComponent(c2);
            setOrientation(HORIZONTAL_SPLIT);
        }
        else {
            setTopComponent(c1);
            setBottomComponent(c2);
            setOrientation(VERTICAL_SPLIT);
        }
    }

    /**
     * Always two entries in split order, with null for a side that is not a LayoutWidget.
     */
    public LinkedList<LayoutWidget> getWidgets() {
        return new LinkedList<>(
                Arrays.asList(getChildren())
        );
    }

    @Override
    public void addWidget(LayoutWidget widget) {}

    /**
     * Adds nothing and returns null; sides enter only through setComponents.
     */
    @Override
    public Component add(Component c) { return null; }

    @Override
    public void clearWidgets() {
        throw new IllegalArgumentException("not supported");
    }

    @Override
    public void removeWidget(LayoutWidget widget) {}

    @Override
    public void relayout() {}

    @Override
    public void updateWidget(LayoutWidget widget) {}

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
        LayoutWidget[] children = getChildren();
        // First side, then second; null sides are skipped.
        for (LayoutWidget child : children) if (child != null) child.reset();
    }

    @Override
    public void refresh() {
        LayoutWidget[] children = getChildren();
        for (LayoutWidget child : children) if (child != null) child.refresh();
    }

    // Wrapper ================================================================

    // Disable labeling
    public SplitContainer rejectName(String label) {
        throw new IllegalArgumentException("not supported");
    }

    // Disable tooltip
    @Override
    public SplitContainer setTooltip(String tip) {
        throw new IllegalArgumentException("not supported");
    }

    public SplitContainer named(String name) {
        this.setName(name);
        return this;
    }

    // State ==================================================================

    @Override
    public int getKey() { return stateId; }

    @Override
    public boolean isVisibleToLayout() {
        return true;
    }

    // Both sides in split order; a side that is no LayoutWidget stays null
    private LayoutWidget[] getChildren() {
        LayoutWidget[] children = new LayoutWidget[2];

        if (getOrientation() == HORIZONTAL_SPLIT) {

            if (getLeftComponent() instanceof LayoutWidget) {
                children[0] = (LayoutWidget) getLeftComponent();
            }

            if (getRightComponent() instanceof LayoutWidget) {
                children[1] = (LayoutWidget) getRightComponent();
            }
        }
        else {

            if (getTopComponent() instanceof LayoutWidget) {
                children[0] = (LayoutWidget) getTopComponent();
            }

            if (getBottomComponent() instanceof LayoutWidget) {
                children[1] = (LayoutWidget) getBottomComponent();
            }
        }

        return children;
    }

    @Override
    public void restoreState(JSONObject state) {
        LayoutWidget[] children = getChildren();

        if (children[0] != null) {
            // Each side's state is looked up by its key as a string, the form keys take once JSON
            // text is parsed; a missing entry passes null to that side.
            children[0].restoreState((JSONObject) state.get(Integer.toString(children[0].getKey())));
        }
        if (children[1] != null) {
            children[1].restoreState((JSONObject) state.get(Integer.toString(children[1].getKey())));
        }

        // json-simple parses integers as Long, hence the cast through long: a stored 240 becomes
        // 240. A state without "loc" throws NullPointerException when unboxed.
        setDividerLocation((int) (long) state.get("loc"));
    }

    @Override
    public JSONObject captureState() {
        JSONObject state = new JSONObject();
        LayoutWidget[] children = getChildren();

        if (children[0] != null) {
            JSONObject childState = children[0].captureState();
            // A side whose capture returns null is left out of the map.
            if (childState != null) state.put(children[0].getKey(), childState);
        }
        if (children[1] != null) {
            JSONObject childState = children[1].captureState();
            if (childState != null) state.put(children[1].getKey(), childState);
        }

        state.put("loc", getDividerLocation());
        return state;
    }

    @Override
    public int getStateHash() {
        int hash = stateId;
        // Example: stateId 2 gives 31*2+73 = 135; then each present side mixes in as 31*hash + its
        // own hash.
        hash = 31 * hash + 73;

        LayoutWidget[] children = getChildren();

        if (children[0] != null) hash = 31 * hash + children[0].getStateHash();
        if (children[1] != null) hash = 31 * hash + children [1].getStateHash();

        return hash;
    }

    @Override
    public void setStateId(int id) {
        // Same mapping as ScrollerPanel: id 3 gives 2147483644.
        stateId = Integer.MAX_VALUE - id;
    }

    @Override
    public List getWidgetList() {
        return getWidgets();
    }

    @Override
    public ViewItem setViewName(String s) {
        return named(s);
    }

    @Override
    public ViewItem setLabelKey(String s) {
        // Giving this container a label key always throws IllegalArgumentException.
        return rejectName(s);
    }

}
