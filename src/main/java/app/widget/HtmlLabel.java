/*
 * Shows read-only HTML as a label that takes part in the layout system: it registers with its
 * layout constraint, renders localized or raw text, and sizes the constraint's preferred width
 * from that text. Text passes through setText, which turns the custom link tags into colored
 * anchors that the hyperlink listener handles; updateWidth then measures the rendered lines.
 * Localized text is looked up under an "ed." key, and the bare key is kept as the component name
 * so that refresh can look it up again.
 */
package app.widget;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLDocument;

import app.ui.SwingUtils;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import layout.LayoutConstraint;
import lang.Lang;
import lang.TooltipTarget;
import lang.TooltipText;
import org.json.simple.JSONObject;
import theme.ThemeManager;
import theme3.FontPalette;

public class HtmlLabel extends JEditorPane implements LayoutWidget, TooltipTarget {
    private LayoutConstraint host;
    private int hashBase;
    private int marginX;
    private int marginY;

    public HtmlLabel(LayoutConstraint host) {
        // Per-instance id from the registry; getKey returns it and getStateHash is derived from
        // it.
        hashBase = ViewRegistry.nextId();
        this.host = host;
        this.host.attachView(this);
        setContentType("text/html");
        setEditable(false);
        addHyperlinkListener(new HyperlinkHandler(this));
        ThemeManager.applyEditorPane(this);
    }

    @Override
    public void setText(final String st) {
        // Rewrites the custom link tag into a coloured anchor; st must not be null. The link texts
        // open their own <b>, which the rewritten end tag closes.
        super.setText(st.replace("<link=\"", "<font color=\"rgb(255,100,0)\">" + "<a href=\"").replace("</link>", "</b></a></font>"));
    }

    @Override
    public void reset() {
        // Theme colors go onto the pane, and a stylesheet rule carries the text color into the
        // HTML body; for example, a color of 10, 20, 30 adds body { color: rgb(10,20,30); }.
        setForeground(ThemeManager.getEditorForeground());
        setBackground(ThemeManager.getEditorBackground());
        final Color color = ThemeManager.getEditorTextColor();
        ((HTMLDocument) getDocument()).getStyleSheet().addRule("body { color: rgb(" + color.getRed() + ',' + color.getGreen() + ',' + color.getBlue() + "); }");
    }

    @Override
    public void refresh() {
        // The component name is used as the text key; a label with no name keeps its current text.
        if (getName() != null && !getName().isEmpty())
            setLocalizedText(getName());
    }

    public HtmlLabel setLocalizedText(final String key) {
        // The text is set before updateWidth, so the width is measured from the new content.
        setText(Lang.get("ed." + key));
        setName(key);
        updateWidth();
        return this;
    }

    public HtmlLabel bindLocalized(String key, TooltipText tooltipText) {
        // The tooltip is looked up under "ed.tt." plus the same bare key.
        tooltipText.apply(this, "ed.tt." + key);
        return setLocalizedText(key);
    }

    @Override
    public HtmlLabel setTooltip(final String s) {
        // Shows s itself as the label content, without a lookup, and then re-measures the width.
        setText(s);
        updateWidth();
        return this;
    }

    public HtmlLabel bindRawText(final String key, final TooltipText tt) {
        tt.apply(this);
        return setTooltip(key);
    }

    public HtmlLabel withName(final String name) {
        setName(name);
        return this;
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
    }

    @Override
    public JSONObject captureState() {
        return null;
    }

    @Override
    public int getStateHash() {
        // Offset 79 over the instance id; for example, id 3 gives 3 * 31 + 79 = 172.
        return hashBase * 31 + 79;
    }

    @Override
    public void updateWidth() {
        // Acts only when the host asks for a preferred width derived from the text.
        if (host != null && host.isWidthPref()) {
            // getText returns the document's HTML, which is split at line and paragraph tags so
            // that each piece is measured as one line.
            final String[] split = getText().split("<br>|</br>|<p>|</p>");
            final FontMetrics metrics = getFontMetrics(getFont());
            final FontMetrics metricsB = getFontMetrics(FontPalette.withStyle(getFont(), Font.BOLD));
            final ArrayList<Integer> longest = new ArrayList<>();
            for (final String s : split) {
                // bold tags become ?b? markers so bold lines are measured with the bold font
                final String x = s.replaceAll("<b>|</b>", "?b?").replaceAll("\\<[^>]*>", "").replace("\n", "");
                if (!x.isEmpty()) {
                    // A piece made only of spaces gives null and is not measured.
                    final String t = trimText(x);
                    if (t != null) {
                        // For "  <b>Name</b> ", x becomes "  ?b?Name?b? ", t drops the outer
                        // spaces, and b is "Name"; because b is shorter than t, the bold metrics
                        // are used.
                        final String b = t.replace("?b?", "");
                        if (t.length() == b.length())
                            longest.add(metrics.stringWidth(b));
                        else longest.add(metricsB.stringWidth(b));
                    }
                }
                // The preferred width is the widest line measured so far plus 10 pixels. The host
                // is revalidated only when the current width differs, which saves a layout pass
                // when nothing changed.
                final int w = SwingUtils.maxOf(longest) + 10;
                host.setWidthPref(w);
                if (getWidth() != w) {
                    host.revalidate();
                }
            }
        }
    }

    /**
     * Trims spaces at both ends but keeps tabs and other whitespace, and returns null when the
     * text holds nothing but spaces; for example, "  ab " gives st 2 and en 3 and returns "ab".
     */
    private static String trimText(final String text) {
        if (text.replace(" ", "").isEmpty()) {
            return null;
        }
        int st = 0;
        int en = text.length() - 1;
        while (st < text.length() && text.charAt(st) == ' ') {
            st++;
        }
        while (en > st && text.charAt(en) == ' ') {
            en--;
        }
        return text.substring(st, en + 1);
    }

    @Override
    public void updateHeight() {
    }

    public int getHostWidth() {
        // Returns the host's preferred width as set by the last updateWidth; host must not be
        // null.
        return host.getWidthPref();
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
}
