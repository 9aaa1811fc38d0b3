package app.effects;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import app.layout.WidgetContainer;
import app.log.Log;
import app.widget.LayoutWidget;
import effect.Effect;
import theme.ThemeManager;

/**
 * <p>
 * Draws a cached shadow for a component.<br>
 * A shadow-requiring component should create a shadow in this manner:<br>
 * <code>ShadowLayer.create(widget);</code><br>
 * The returned shadow is attached to the widget's parent (see {@link ShadowHost} and {@link Shadowable}).<br>
 * Due to the caching, the shadow image is only regenerated when the size of the {@link ShadowTarget} changes.<br>
 * </p>
 */
public class ShadowLayer implements Effect, Shadowable
{
    // layout dependent variables
    private BufferedImage cachedImage;
    private Color color;
    /**
     * Taken from the widget in create and returned by getOrder.
     */
    private int order;

    // flat variables
    private int spread, offsetX, offsetY, blur, cachedWidth, cachedHeight;
    private float opacity;
    /**
     * Enabled by default; alpha only affects the target overload of paint.
     */
    private boolean enabled = true, alpha;

    /**
     * Creates a shadow for the widget and attaches it to the widget's parent.
     * 
     * @param widget
     *            the {@link LayoutWidget} to add the shadow to
     * @return the shadow effect, or null if the parent cannot paint shadows
     */
    public static ShadowLayer create(LayoutWidget widget)
    {
        // Uses alpha and cache both true.
        return create(widget, true, true);
    }

    public static ShadowLayer create(LayoutWidget widget, boolean alpha, boolean cache)
    {
        WidgetContainer panel = widget.getLayoutConstraint().getOwner();
        if (panel instanceof ShadowHost)
        {
            // The colour and the shadow values come from the theme, the order from the widget's key.
            ShadowLayer shadow = new ShadowLayer(ThemeManager.getColorUpperN(), widget.getKey(),
                    ThemeManager.getShadowSpread(), ThemeManager.getShadowOffsetX(), ThemeManager.getShadowOffsetY(),
                    ThemeManager.getShadowBlur(), ThemeManager.getShadowOpacity(), alpha);
            ((ShadowHost) panel).attachShadow(shadow);

            return shadow;
        }
        else
        {
            // Callers must handle null when the parent is not a ShadowHost.
            Log.logMessage("parent view of " + widget.getName() + " is no instance of paintable");

            return null;
        }
    }

    /**
     * tightness is the spread, setting both the padding and the blur radius; it must be at least 1
     * or the first paint throws.
     */
    public ShadowLayer(Color color, int order, int tightness, int x, int y, int blur, float opacity, boolean alpha)
    {
        this.color = color;
        this.order = order;
        this.spread = tightness;
        this.offsetX = x;
        this.offsetY = y;
        this.blur = blur;
        this.opacity = opacity;
        this.alpha = alpha;
    }

    /**
     * The cache is keyed on size only; position is applied at draw time. E.g. spread 5, offsetX 3
     * and target x 100 draw at x 93.
     */
    public void paint(Graphics g, ShadowTarget target)
    {
        if (enabled)
        {
            // image is generated only when needed (if not cached); it is drawn on the next paint
            if (cachedImage == null || target.getWidth() != cachedWidth || target.getHeight() != cachedHeight)
            {
                // Recording the size lets the next paint at this size draw instead of rebuilding.
                cachedWidth = target.getWidth();
                cachedHeight = target.getHeight();
                cachedImage = ShadowRenderer.createShadow(target, color, opacity, spread, blur, alpha);
            }

            else if (cachedImage != null)
                // subtract 2 * spread to move the image correctly, due to differences in cache and target:
                // cached image provides an extra border with minimum width 2 * spread
                g.drawImage(cachedImage, target.getX() - (spread * 2) + offsetX, target.getY() - (spread * 2) + offsetY,
                        null);
        }
    }

    /**
     * Same caching as the target overload but keyed on the image's size; the image's own alpha
     * decides the silhouette.
     */
    public void paint(Graphics g, BufferedImage image, int x, int y)
    {
        if (enabled)
        {
            // image is generated only when needed (if not cached); it is drawn on the next paint
            if (cachedImage == null || cachedWidth != image.getWidth() || cachedHeight != image.getHeight())
            {
                cachedWidth = image.getWidth();
                cachedHeight = image.getHeight();
                cachedImage = ShadowRenderer.createShadow(image, color, opacity, spread, blur);
            }

            else if (cachedImage != null)
                // subtract 2 * spread to move the image correctly, due to differences in cache and target:
                // cached image provides an extra border with minimum width 2 * spread
                g.drawImage(cachedImage, x - (spread * 2) + offsetX, y - (spread * 2) + offsetY, null);
        }
    }

    /**
     * Forces a rebuild on the next paint, which is needed after changes that keep the size, such
     * as setOpacity.
     */
    public void invalidate()
    {
        cachedImage = null;
    }

    /**
     * Takes effect only when the cache is rebuilt, after invalidate or a size change.
     */
    public ShadowLayer setOpacity(float opacity)
    {
        this.opacity = opacity;
        return this;
    }

    /**
     * While disabled, paint neither draws nor rebuilds; the cache is kept for when it is
     * re-enabled.
     */
    public ShadowLayer setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    @Override
    public int getOrder()
    {
        return order;
    }

    @Override
    public boolean isActive()
    {
        return false;
    }
}
