/*
 * Provides a themed combo box that reports its size to a layout constraint and can both drive and
 * follow an InputField. bindTextField sets the active bit and wires three helpers: typing selects
 * the first entry with that prefix, choosing an entry copies it into the field, and focus on the
 * field opens or closes the popup. The helpers share the flags field and clear the active bit
 * around their own updates, so a change made by one does not bounce back through another. The
 * width comes from the items array, which setItems keeps in step with the model.
 */
package app.widget;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.border.EmptyBorder;

import app.ui.ItemAction;
import app.ui.SwingUtils;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import layout.LayoutConstraint;
import lang.TooltipTarget;
import lang.TooltipText;
import org.json.simple.JSONObject;
import theme.ThemeManager;

public class SelectBox extends JComboBox implements LayoutWidget, TooltipTarget {
    /**
     * Bit 0 of flags; the helpers clear it with the mask 0xFFFFFFFE.
     */
    public static final int ACTIVE_FLAG = 1;
    /**
     * Bit 1 of flags; it is cleared with the mask 0xFFFFFFFD.
     */
    public static final int SELECTING_FLAG = 2;
    private LayoutConstraint host;
    private String[] items;
    private int hashBase;
    private int marginX;
    private int marginY;
    // ACTIVE_FLAG: syncing with a bound text field is on; SELECTING_FLAG: the field text matches an entry
    int flags;

    public SelectBox(LayoutConstraint host, String... op) {
        hashBase = ViewRegistry.nextId();
        // The items are set before setModel, so the width is measured from them.
        items = op;
        this.host = host;
        this.host.attachView(this);
        addFocusListener(new ComboFocusOpener(this));
        reset();
        setModel(new DefaultComboBoxModel(op));
    }

    public SelectBox bindTextField(final InputField input, final boolean xor) {
        // Syncing starts on binding, and each call adds another set of listeners to the field and
        // the box.
        flags |= ACTIVE_FLAG;
        input.addFocusListener(new ComboFocusHandler(this, input));
        input.addChangeListener(new ComboTextChangeListener(this, input, xor));
        addSelectListener(new ComboSelectAction(this, input));
        return this;
    }

    public SelectBox addSelectListener(final ItemAction op) {
        // op runs only on deselection events.
        addItemListener(new ComboItemListener(this, op));
        return this;
    }

    public SelectBox applyPadding() {
        // Adds 5 pixels of padding on the left and right. setPadding casts to this renderer, so
        // applyPadding must run before it or the cast throws.
        ItemRenderer render = new ItemRenderer();
        render.setBorder(new EmptyBorder(0, 5, 0, 5));
        setRenderer(render);
        return this;
    }

    public void setPadding(final int x, final int y) {
        ((ItemRenderer) getRenderer()).setPadding(x, y);
    }

    public void setItems(final String... op) {
        items = op;
        setModel(new DefaultComboBoxModel(op));
        updateWidth();
    }

    @Override
    public void setSelectedIndex(final int anInt) {
        // With an ItemRenderer, an index it marks unselectable is ignored and the selection stays
        // as it was; any other renderer accepts every index.
        if (getRenderer() instanceof ItemRenderer)
            if (!((ItemRenderer) getRenderer()).isSelectable(anInt))
                return;
        super.setSelectedIndex(anInt);
    }

    @Override
    public void setModel(final ComboBoxModel comboBoxModel) {
        super.setModel(comboBoxModel);
        updateWidth();
    }

    final int findItemIndex(final String x) {
        // Case-insensitive prefix search that returns the first hit or -1. With Red, Green and
        // Grey, "gr" gives 1, and empty text gives 0 whenever the model has entries.
        for (int i = 0; i < getModel().getSize(); ++i)
            if (getModel().getElementAt(i).toString().toLowerCase().startsWith(x.toLowerCase()))
                return i;
        return -1;
    }

    @Override
    public void reset() {
        setForeground(ThemeManager.getComboForeground());
        setBackground(ThemeManager.getComboBackground());
        ThemeManager.applyComboBox(this);
    }

    @Override
    public void refresh() {

    }

    public SelectBox bindTooltip(final TooltipText tt) {
        tt.apply(this);
        return this;
    }

    public SelectBox setComponentName(final String s) {
        setName(s);
        return this;
    }

    public SelectBox bindNamed(final String s, final TooltipText tt) {
        // The tooltip is looked up under "bu.tt." plus s, and s also becomes the component name.
        tt.apply(this, "bu.tt." + s);
        return setComponentName(s);
    }

    @Override
    public SelectBox setTooltip(final String s) {
        // Always throws; tooltips are set through bindLabel or bindNamed instead.
        throw new IllegalArgumentException("not supported");
    }

    public SelectBox bindLabel(final String s, final TooltipText tt) {
        tt.apply(this);
        return this;
    }

    public SelectBox withName(final String name) {
        setName(name);
        return this;
    }

    @Override
    public Point getToolTipLocation(final MouseEvent event) {
        return ThemeManager.getPoint(this);
    }

    @Override
    public void setOffset(final int mX, final int mY) {
        marginX = mX;
        marginY = mY;
    }

    @Override
    public int getKey() {
        return hashBase;
    }

    @Override
    public int getOffsetX() {
        return marginX;
    }

    @Override
    public int getOffsetY() {
        return marginY;
    }

    @Override
    public boolean isVisibleToLayout() {
        return true;
    }

    @Override
    public void restoreState(final JSONObject map) {
        // json-simple parses integers as Long, so the value is unboxed as a long and then narrowed
        // to int.
        setSelectedIndex((int) (long) map.get("index"));
    }

    @Override
    public JSONObject captureState() {
        final JSONObject map = new JSONObject();
        map.put("index", getSelectedIndex());
        return map;
    }

    @Override
    public int getStateHash() {
        // Offset 7 over the instance id; for example, id 3 gives 100.
        return hashBase * 31 + 7;
    }

    @Override
    public void setFont(final Font font) {
        // Both size preferences depend on the font, so both are recomputed.
        super.setFont(font);
        updateWidth();
        updateHeight();
    }

    @Override
    public void updateWidth() {
        // host is still null when the JComboBox constructor calls setModel and setFont. The width
        // is the widest item in the small theme font plus 45, whatever the box's own font; for
        // example, a widest item of 60 pixels gives 105.
        if (host != null && host.isWidthPref()) {
            host.setWidthPref(SwingUtils.maxWidth(ThemeManager.getSmallFont(), items) + getDefaultWidth());
        }
    }

    @Override
    public void updateHeight() {
        if (host != null && host.isHeightPref()) {
            // The height is the line height of the box's font plus 8.
            host.setHeightPref(getFontMetrics(getFont()).getHeight() + getDefaultHeight());
        }
    }

    public int getHostWidth() {
        return host.getWidthPref();
    }

    public int getHostHeight() {
        return host.getHeightPref();
    }

    @Override
    public void setLayoutConstraint(final LayoutConstraint host) {
        this.host = host;
        this.host.setView(this);
    }

    public static int getDefaultWidth() {
        return 45;
    }

    public static int getDefaultHeight() {
        return 8;
    }

    @Override
    public LayoutConstraint getLayoutConstraint() {
        return this.host;
    }

    @Override
    public ViewItem setViewName(final String text) {
        return withName(text);
    }

    @Override
    public ViewItem setLabelKey(final String text) {
        return setComponentName(text);
    }

    @Override
    public TooltipTarget setTooltipWithText(final String text, final TooltipText tooltipText) {
        return bindLabel(text, tooltipText);
    }

    @Override
    public TooltipTarget setTooltipWithKey(final String text, final TooltipText tooltipText) {
        return bindNamed(text, tooltipText);
    }
}
