/*
 * Shows an image as a JLabel in one of four modes and keeps its layout constraint's preferred size
 * in step with the image. In every mode but centered, each setBounds call starts a worker thread
 * that scales the stored source image to the new size and passes the result back to the event
 * thread. There, an icon is installed only if no later rescale has begun. Effects attached to the
 * label can supply a Layout that shifts and enlarges the bounds actually applied. The value given
 * to accept sets the opacity used when painting.
 */
package app.widget;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.json.simple.JSONObject;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import app.animation.Layout;
import effect.Effect;
import effect.EffectHolder;
import effect.EffectRegistry;
import lang.TooltipTarget;
import lang.TooltipText;
import layout.LayoutConstraint;
import theme.ThemeManager;

public class ImageLabel extends JLabel implements LayoutWidget, EffectHolder, TooltipTarget {

	/**
	 * The unscaled source. Every rescale starts from it rather than from the current icon, so
	 * repeated resizes don't compound, and only setImage replaces it.
	 */
	protected ImageIcon image;
	private LinkedList<Effect> effects;
	private LayoutConstraint parentNode;
	private float alpha = 1.0f;
	private int stableKey = ViewRegistry.nextId();

	public ImageLabel(LayoutConstraint ptr, ImageIcon asset) {
		this(ptr, asset, MODE_FILL);
	}

	/**
	 * MODE_PLAIN reinstalls the source unchanged and MODE_CENTER centers it and never rescales.
	 * MODE_FIT_WIDTH and MODE_FILL scale it to each new size, and the two-argument constructor
	 * uses MODE_FILL.
	 */
	public final static int MODE_PLAIN = 1;
	public final static int MODE_CENTER = 2;
	public final static int MODE_FIT_WIDTH = 3;
	public final static int MODE_FILL = 4;
	int mode;
	/**
	 * Counts the rescales setBounds has started; only the newest one installs its icon.
	 */
	volatile int rescales;

	public ImageLabel(LayoutConstraint ptr, ImageIcon asset, int mode) {
		parentNode = ptr;
		setImage(asset);
		parentNode.attachView(this);
		setOpaque(false);
		if (mode == MODE_CENTER) {
			this.setHorizontalAlignment(JLabel.CENTER);
			this.setVerticalAlignment(JLabel.CENTER);
		}
		image = asset;
		this.mode = mode;
	}

	@Override
	public void reset() {
		setForeground(ThemeManager.getLookAndFeelColor());
		setBackground(ThemeManager.getLabelBackground());
	}

	@Override
	public void refresh() {
	}

	public ImageLabel withComponentName(String name) {
		setName(name);
		return this;
	}

	public ImageLabel withTooltip(String name, TooltipText rig) {
		rig.apply(this, "pi.tt." + name);
		return withComponentName(name);
	}

	@Override
	public ImageLabel setTooltip(String tt) {
		throw new IllegalArgumentException("not supported");
	}

	public ImageLabel withHelpKey(String name, TooltipText rig) {
		rig.apply(this);
		return this;
	}

	public ImageLabel withNameOnly(String name) {
		setName(name);
		return this;
	}

	/**
	 * Calls JLabel's setIcon directly, so unlike the overridden setIcon it pushes no size
	 * preferences to the constraint.
	 */
	public void setImage(ImageIcon i) {
		super.setIcon(i);
		image = i;
	}

	@Override
	public Point getToolTipLocation(MouseEvent e) {
		return ThemeManager.getPoint(this);
	}

	private int offsetX;
	private int offsetY;

	@Override
	public void setOffset(int x, int y) {
		this.offsetX = x;
		this.offsetY = y;
	}

	@Override
	public int getKey() {
		return stableKey;
	}

	@Override
	public int getOffsetX() {
		return offsetX;
	}

	@Override
	public int getOffsetY() {
		return offsetY;
	}

	@Override
	public boolean isVisibleToLayout() {
		return true;
	}

	@Override
	public void restoreState(JSONObject s) {
		// no-op
	}

	@Override
	public JSONObject captureState() {
		return null;
	}

	/**
	 * Based only on the key, so it never varies with what the label shows; a key of 5 gives
	 * 5*31+17 = 172.
	 */
	@Override
	public int getStateHash() {
		return stableKey * 31 + 17;
	}

	@Override
	public void setBounds(int x, int y, int w, int h) {
		// the icon is rescaled to the new size on a separate thread
		if (mode != MODE_CENTER) {
			// A new thread is started on every resize; they may finish out of order, so each
			// carries its number and only the newest one's icon is installed.
			Thread t = new Thread(new IconUpdateTask(this, w, h, ++rescales));
			t.start();
		}
		// The task scales to the requested w and h, not to the adjusted size applied below.
		Layout bounds = getMinimum();
		if (bounds == null) {
			super.setBounds(x, y, w, h);
			return;
		}
		// The label is placed with the layout's offsets and extra size added; x=10 with offset -4
		// and w=100 with extra width 8 give x=6 and width 108.
		bounds.setBounds(x, y, w, h);
		super.setBounds(x + bounds.getOffsetX(), y + bounds.getOffsetY(), w + bounds.getExtraWidth(),
				h + bounds.getExtraHeight());
	}

	/**
	 * Drawing on a copy keeps the alpha composite off the caller's Graphics, and dispose releases
	 * the copy.
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D comp = (Graphics2D) g.create();
		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
		comp.setComposite(ac);
		super.paint(comp);
		comp.dispose();
	}

	@Override
	public void addEffect(Effect e) {
		if (effects == null) {
			effects = new LinkedList<Effect>();
		}
		effects.add(e);
	}

	@Override
	public void setEffects(LinkedList<Effect> effect) {
		effects = effect;
	}

	@Override
	public LinkedList<Effect> getEffects() {
		return effects;
	}

	@Override
	public ImageLabel attach(Layout ripple) {
		addEffect(ripple);
		ripple.setComponent(this);
		return this;
	}

	@Override
	public Layout getMinimum() {
		return EffectRegistry.findLayout(effects);
	}

	@Override
	public Layout getMaximum() {
		return EffectRegistry.getOrCreateLayout(this, this);
	}

	/**
	 * The new alpha takes effect on the next paint; AlphaComposite.getInstance throws
	 * IllegalArgumentException for values outside 0 to 1.
	 */
	@Override
	public void accept(float t) {
		alpha = t;
	}

	@Override
	public void setIcon(Icon i) {
		super.setIcon(i);
		updateWidth();
		updateHeight();
	}

	/**
	 * The preferred width comes from the source image, not the icon just installed, and is written
	 * only when isWidthPref is true. The null check covers calls made before parentNode is
	 * assigned.
	 */
	@Override
	public void updateWidth() {
		if (parentNode != null && parentNode.isWidthPref()) {
			if (image != null) {
				parentNode.setWidthPref(image.getIconWidth());
			}
		}
	}

	@Override
	public void updateHeight() {
		if (parentNode != null && parentNode.isHeightPref()) {
			if (image != null) {
				parentNode.setHeightPref(image.getIconHeight());
			}
		}
	}

	public int getSuggestedWidth() {
		return parentNode.getWidthPref();
	}

	public int getSuggestedHeight() {
		return parentNode.getHeightPref();
	}

	@Override
	public void setLayoutConstraint(LayoutConstraint g) {
		parentNode = g;
		parentNode.setView(this);
	}

	@Override
	public LayoutConstraint getLayoutConstraint() {
		return parentNode;
	}

	@Override
	public ViewItem setViewName(String name) {
		return withNameOnly(name);
	}

	@Override
	public ViewItem setLabelKey(String name) {
		return withComponentName(name);
	}

	@Override
	public TooltipTarget setTooltipWithText(String s, TooltipText tooltips) {
		return withHelpKey(s, tooltips);
	}

	@Override
	public TooltipTarget setTooltipWithKey(String key, TooltipText rig) {
		return withTooltip(key, rig);
	}
}
