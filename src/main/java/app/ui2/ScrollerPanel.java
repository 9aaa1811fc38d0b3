/*
 * Scroll pane that shows a single ContainerPanel as its view and passes the WidgetContainer calls
 * on to it. The constructor takes an id from ViewRegistry and attaches itself to the given
 * constraint. It then builds the content under a constraint naming this pane, installs a
 * ScrollerViewport, applies the theme and sets a unit increment of 40 on both bars. It can also
 * bind the arrow keys to ArrowScrollAction. Captured state nests the content's state under the
 * content's key.
 */
package app.ui2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import app.layout.WidgetContainer;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import app.widget.LayoutWidget;
import layout.LayoutConstraint;
import theme.ThemeManager;
import org.json.simple.JSONObject;

public class ScrollerPanel extends JScrollPane implements WidgetContainer {

    // Fields =================================================================

    private static final String[] keyNames = {
            "Up", "Down", "Left", "Right"
    };

    /**
     * Paired with keyNames by index, and the index becomes ArrowScrollAction's direction: 0 Up
     * scrolls vertically back, 1 Left horizontally back, 2 Down vertically on, 3 Right
     * horizontally on; the names serve only as action-map keys.
     */
    private static final int[] keyCodes = {
            KeyEvent.VK_UP, KeyEvent.VK_LEFT,
            KeyEvent.VK_DOWN, KeyEvent.VK_RIGHT
    };

    // Components
    ContainerPanel content;

    /**
     * Layout constraint this pane is attached to; replaced by setLayoutConstraint.
     */
    private LayoutConstraint state;
    /**
     * Starts as the next ViewRegistry id and is replaced by setStateId; it serves both as getKey
     * and as the seed of getStateHash.
     */
    int stateId;
    boolean autoScroll = true;

    // Constructor ============================================================

    public static ScrollerPanel createSized(
            WidgetContainer b, int width,int height
            ) {
        return create(b, new Dimension(width, height));
    }

    public static ScrollerPanel create(WidgetContainer b, Dimension dimension) {
        // Always a ThemedScrollerPanel with theme color B and arrow keys bound, using the same
        // constraint string the constructor gives the content.
        return new ThemedScrollerPanel(
                LayoutConstraint.of(b, "||<>m<>,||<>m<>"),
                ThemeManager.getColorB(),
                dimension,
                true
                );
    }

    public ScrollerPanel(LayoutConstraint b, Color color, Dimension dimension) {
        this(b, color, dimension, true);
    }

    public ScrollerPanel(
            LayoutConstraint b, Color color, Dimension dimension,
            boolean bindArrowKeys
            ) {

        stateId = ViewRegistry.nextId();

        this.state = b;
        this.state.attachView(this);

        // Content
        content = new ContainerPanel(
                LayoutConstraint.of(this, "||<>m<>,||<>m<>"),
                color
                        );
        // The content's preferred size, not the pane's, is the area the viewport scrolls over;
        // setContentSize changes it later.
        content.setPreferredSize(dimension);

        // Scroller
        setViewportView(content);

        int incrementUnit = 40;

        // Style
        ThemeManager.applyScrollPane(this);
        getVerticalScrollBar().setUnitIncrement(incrementUnit);
        getHorizontalScrollBar().setUnitIncrement(incrementUnit);

        if (bindArrowKeys) bindArrowKeys();
    }

    public ScrollerPanel bindArrowKeys() {

        // WHEN_IN_FOCUSED_WINDOW makes the keys act whenever the window has focus, not only this
        // pane; calling again replaces the same four entries.
        InputMap keyMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Index 0 is vertical and 1 horizontal, matching the direction % 2 lookup in
        // ArrowScrollAction; all four actions share this array.
        BoundedRangeModel[] models = {
                getVerticalScrollBar().getModel(),
                getHorizontalScrollBar().getModel()
        };

        int incrementUnit = 40;

        for (int i = 0; i < 4; ++i) {
            keyMap.put(KeyStroke.getKeyStroke(keyCodes[i], 0), keyNames[i]);
            getActionMap().put(keyNames[i], new ArrowScrollAction(this, models, i));
        }

        return this;
    }

    // Logic ==================================================================

    public void resizeContent(int width, int height) {
        setContentSize(new Dimension(width, height));
    }

    public void setContentSize(Dimension dimension) {
        content.setPreferredSize(dimension);
        content.validate();
    }

    public void scrollToTop() {
        verticalScrollBar.setValue(verticalScrollBar.getMinimum());
    }

    public void scrollToBottom() {
        // The scroll bar model clamps the value to maximum minus extent, so this ends with the
        // bottom of the view visible.
        verticalScrollBar.setValue(verticalScrollBar.getMaximum());
    }

    public void setAutoScroll(boolean b) {
        autoScroll = b;
    }

    public ContainerPanel getContent() {
        return content;
    }

    // Logic ==================================================================

    @Override
    public void setViewportView(Component c) {
        // Every call installs a fresh ScrollerViewport before setting the view, so the previous
        // viewport is replaced, not reused.
        setViewport(new ScrollerViewport(this));
        getViewport().setView(c);
    }

    // Limits the content as well
    @Override
    public void setMaximumSize(Dimension dimension) {
        super.setMaximumSize(dimension);
        content.setMaximumSize(dimension);
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Each move or resize of the pane lays the content out again.
        content.relayout();
    }

    public ArrayList<LayoutWidget> getWidgets() {
        return content.getChildren();
    }

    @Override
    public void addWidget(LayoutWidget widget) {
        // The null checks here and in add and setBackground cover calls made before the
        // constructor assigns content; such calls change nothing.
        if (content != null) content.addWidget(widget);
    }

    @Override
    public Component add(Component c) {
        if (content != null) {
            // LayoutWidgets go through content.addWidget and other components through content.add;
            // null is returned only when content does not exist yet.
            if (c instanceof LayoutWidget) content.addWidget((LayoutWidget) c);
            else content.add(c);
            return c;
        }
        return null;
    }

    @Override
    public void clearWidgets() { content.clearWidgets(); }

    @Override
    public void removeWidget(LayoutWidget widget) { content.removeWidget(widget); }

    @Override
    public void relayout() { content.relayout(); }

    @Override
    public void updateWidget(LayoutWidget widget) {
        content.updateWidget(widget);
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
    public void reset() { content.reset(); }

    @Override
    public void refresh() { content.refresh(); }

    // Style ==================================================================

    @Override
    public void setBackground(Color color) {
        super.setBackground(color);
        if (content != null) content.setBackground(color);
    }

    // Wrapper ================================================================

    // Disable labeling
    public ScrollerPanel rejectName(String label) {
        // setLabelKey routes here, so giving this pane a label key always throws
        // IllegalArgumentException.
        throw new IllegalArgumentException("not supported");
    }

    // Disable tooltip
    @Override
    public ScrollerPanel setTooltip(String tip) {
        throw new IllegalArgumentException("not supported");
    }

    public ScrollerPanel named(String name) {
        this.setName(name);
        return this;
    }

    // State ==================================================================

    @Override
    public int getKey() { return stateId; }

    /**
     * Width of the scrolled content, not of the visible pane.
     */
    public int getPreferredWidth() {
        return content.getPreferredSize().width;
    }

    @Override
    public boolean isVisibleToLayout() {
        return true;
    }

    @Override
    public void restoreState(JSONObject state) {
        // captureState stores the content's key as an Integer. Once written as JSON text and
        // parsed back it is a string, which is the form looked up here. A missing entry passes
        // null to the content.
        content.restoreState((JSONObject) state.get(Integer.toString(content.getKey())));
    }

    @Override
    public JSONObject captureState() {
        JSONObject state = new JSONObject();
        state.put(content.getKey(), content.captureState());
        return state;
    }

    @Override
    public int getStateHash() {
        // Example: stateId 5 gives 31*5+71 = 226, then 31*226 + content hash = 7006 + content
        // hash; int overflow wraps.
        int hash = stateId;
        hash = 31 * hash + 71;
        hash = 31 * hash + content.getStateHash();
        return hash;
    }

    @Override
    public void setStateId(int id) {
        // Example: id 3 gives 2147483644, which getKey and the hash seed then use.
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
        return rejectName(s);
    }
}
