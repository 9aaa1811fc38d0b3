/*
 * Provides a themed text field that shows a placeholder while it is empty and unfocused, remembers
 * its text when focus arrives so that Escape can restore it, and reports its size to a layout
 * constraint. InputFocusHandler and InputKeyHandler, added in the constructor, read and write the
 * package-private previous, placeholder, masked and locked fields directly. Opacity comes from
 * accept and is applied in paint, and a layout effect found among the decorators shifts and grows
 * the bounds in setBounds. captureState and restoreState carry the text, the placeholder and the
 * previous value as JSON.
 */
package app.widget;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.JTextField;

import app.ui.SwingUtils;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import effect.Effect;
import effect.EffectHolder;
import effect.EffectRegistry;
import validation.FieldFilter;
import layout.LayoutConstraint;
import lang.Lang;
import lang.TooltipTarget;
import lang.TooltipText;
import app.animation.Layout;
import org.json.simple.JSONObject;
import theme.ThemeManager;
import widgets.ChangeCallback;
import widgets.DocumentChangeNotifier;
import widgets.Validator;

public class InputField extends JTextField implements LayoutWidget, EffectHolder, TooltipTarget {
    /**
     * Effects attached to the field; null until addEffect or setEffects runs, and searched by
     * getMinimum for a layout.
     */
    private LinkedList<Effect> decorators;
    private LayoutConstraint host;
    /**
     * Text at the last focus gain while unlocked; Escape puts it back.
     */
    String previous;
    /**
     * Text shown while the field is empty and unfocused; the next focus gain clears it.
     */
    String placeholder;
    /**
     * Opacity used in paint, where 1.0 is fully opaque; it is set through accept.
     */
    private float alpha;
    private int hashBase;
    private int marginX;
    private int marginY;
    /**
     * When true, every focus gain clears the text, not only the placeholder.
     */
    boolean masked;
    /**
     * When true, the focus handler leaves the text, colors, font and border as they are.
     */
    boolean locked;

    public InputField(LayoutConstraint host) {
        this.alpha = 1.0f;
        this.hashBase = ViewRegistry.nextId();
        this.host = host;
        this.host.attachView(this);
        ThemeManager.applyTextField(this);
        addKeyListener(new InputKeyHandler(this));
        addFocusListener(new InputFocusHandler(this));
        reset();
    }

    public InputField setMasked(final boolean masked) {
        this.masked = masked;
        return this;
    }

    /**
     * Each call adds a separate document listener, and earlier ones stay registered.
     */
    public InputField addChangeListener(final ChangeCallback op) {
        getDocument().addDocumentListener(new DocumentChangeNotifier(op));
        return this;
    }

    /**
     * Parses the current text, so a placeholder or any other non-numeric text throws
     * NumberFormatException; the float and long getters behave the same way.
     */
    public int getIntValue() {
        return Integer.parseInt(getText());
    }

    public float getFloatValue() {
        return Float.parseFloat(getText());
    }

    public Long getLongValue() {
        return Long.parseLong(getText());
    }

    @Override
    public void reset() {
        setForeground(ThemeManager.getFieldForeground());
        setBackground(ThemeManager.getFieldBackground());
    }

    @Override
    public void refresh() {
        if (getName() != null && !getName().isEmpty())
            setLocalizedText(getName());
    }

    public InputField attachHandler(Validator<String> op) {
        new FieldFilter(this, op);
        return this;
    }

    public InputField bindTooltip(final TooltipText tt) {
        tt.apply(this);
        return this;
    }

    public InputField setLocalizedText(final String key) {
        // Placeholder and text both come from the "f." key, so the field starts out showing a
        // placeholder that focus will clear; the bare key becomes the name that refresh looks up
        // again.
        placeholder = Lang.get("f." + key);
        setText(placeholder);
        setName(key);
        updateWidth();
        return this;
    }

    public InputField bindLocalized(final String key, final TooltipText tt) {
        // The tooltip is looked up under "f.tt." plus the same bare key.
        tt.apply(this, "f.tt." + key);
        return setLocalizedText(key);
    }

    @Override
    public InputField setTooltip(final String s) {
        // Treats s as the placeholder and shows it, so focus clears it just like a localized one.
        placeholder = s;
        setText(placeholder);
        updateWidth();
        return this;
    }

    public InputField bindRawText(final String s, final TooltipText tt) {
        tt.apply(this);
        return setTooltip(s);
    }

    @Override
    public void setOffset(final int mX, final int mY) {
        marginX = mX;
        marginY = mY;
    }

    @Override
    public Point getToolTipLocation(final MouseEvent event) {
        return ThemeManager.getPoint(this);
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

    public void setPrevious(final String previous) {
        this.previous = previous;
    }

    public void setPlaceholder(final String placeholder) {
        this.placeholder = placeholder;
    }

    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    public String getPrevious() {
        return previous;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public boolean isMasked() {
        return masked;
    }

    @Override
    public void restoreState(final JSONObject map) {
        // Expects the text, ph and prev keys written by captureState; a missing key yields null.
        placeholder = (String) map.get("ph");
        previous = (String) map.get("prev");
        setText((String) map.get("text"));
        // take focus briefly, then hand it back to the previous focus owner
        final Window frame = SwingUtils.getParentFrame(this);
        final Component comp = frame.getFocusOwner();
        this.requestFocus();
        if (comp != null) comp.requestFocus();
    }

    @Override
    public JSONObject captureState() {
        final JSONObject map = new JSONObject();
        map.put("text", getText());
        map.put("ph", placeholder);
        map.put("prev", previous);
        return map;
    }

    @Override
    public int getStateHash() {
        // Offset 37 over the instance id; for example, id 3 gives 130.
        return hashBase * 31 + 37;
    }

    @Override
    public void setBounds(final int x, final int y, final int width, final int height) {
        // When a layout effect is found, it takes the requested bounds and supplies an offset and
        // extra size. For example, a request of 10, 10, 100, 20 with offsets -2, -2 and extras 4,
        // 4 becomes 8, 8, 104, 24; without a layout effect the bounds pass through unchanged.
        final Layout l = getMinimum();
        if (l == null) {
            super.setBounds(x, y, width, height);
        } else {
            l.setBounds(x, y, width, height);
            super.setBounds(x + l.getOffsetX(), y + l.getOffsetY(), width + l.getExtraWidth(), height + l.getExtraHeight());
        }
    }

    @Override
    public void paint(final Graphics graphics) {
        // Painting through a copy applies the composite to everything the field draws and leaves
        // the caller's graphics unchanged; the copy is disposed afterwards.
        final Graphics2D g2d = (Graphics2D) graphics.create();
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        super.paint(g2d);
        g2d.dispose();
    }

    @Override
    public void addEffect(Effect graphDecorator) {
        if (this.decorators == null) {
            this.decorators = new LinkedList<>();
        }
        this.decorators.add(graphDecorator);
    }

    @Override
    public void setEffects(LinkedList<Effect> graphDecorators) {
        this.decorators = graphDecorators;
    }

    @Override
    public LinkedList<Effect> getEffects() {
        return this.decorators;
    }

    @Override
    public InputField attach(Layout ripple) {
        // The layout must also be an Effect, or the cast throws. It is stored with the decorators
        // so that getMinimum can find it, and then bound to this field.
        addEffect((Effect) ripple);
        ripple.setComponent(this);
        return this;
    }

    @Override
    public Layout getMinimum() {
        return EffectRegistry.findLayout(this.decorators);
    }

    @Override
    public Layout getMaximum() {
        return EffectRegistry.getOrCreateLayout(this, this);
    }

    @Override
    public void accept(float val) {
        // Takes effect at the next paint; a value outside 0 to 1 makes AlphaComposite.getInstance
        // throw there.
        alpha = val;
    }

    @Override
    public void setFont(final Font font) {
        // Both size preferences depend on font metrics, so both are recomputed; the font swaps
        // made by the focus handler also pass through here.
        super.setFont(font);
        updateWidth();
        updateHeight();
    }

    @Override
    public void updateWidth() {
        // host is still null when the JTextField constructor installs the look-and-feel font, so
        // the check covers that call. The width is the text width plus 50; for example, 80 pixels
        // of text gives 130.
        if (host != null && host.isWidthPref()) {
            final int w = getFontMetrics(getFont()).stringWidth(getText()) + getDefaultWidth();
            host.setWidthPref(w);
            if (getWidth() != w) {
                host.revalidate();
            }
        }
    }

    @Override
    public void updateHeight() {
        if (host != null && host.isHeightPref()) {
            // The height is the font's line height plus 8; for example, 16 gives 24.
            host.setHeightPref(getFontMetrics(getFont()).getHeight() + getDefaultHeight());
        }
    }

    @Override
    public void setLayoutConstraint(final LayoutConstraint host) {
        this.host = host;
        this.host.setView(this);
    }

    @Override
    public LayoutConstraint getLayoutConstraint() {
        return this.host;
    }

    public static int getDefaultWidth() {
        return 50;
    }

    public static int getDefaultHeight() {
        return 8;
    }

    public int getHostWidth() {
        return host.getWidthPref();
    }

    public int getHostHeight() {
        return host.getHeightPref();
    }

    @Override
    public ViewItem setViewName(final String text) {
        return withName(text);
    }

    @Override
    public ViewItem setLabelKey(final String text) {
        return setLocalizedText(text);
    }

    @Override
    public TooltipTarget setTooltipWithText(final String text, final TooltipText tooltipText) {
        return bindRawText(text, tooltipText);
    }

    @Override
    public TooltipTarget setTooltipWithKey(final String text, final TooltipText tooltipText) {
        return bindLocalized(text, tooltipText);
    }

    public InputField withName(final String name) {
        setName(name);
        return this;
    }
}
