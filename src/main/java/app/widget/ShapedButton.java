/*
 * A JButton that reports its preferred size to a LayoutConstraint and limits mouse hits to an
 * optional shape. It paints a flat themed background, a ripple effect, or no background when it
 * shows only an icon. Effects kept in a lazily created list drive the ripple painting, and a
 * Layout found among them can shift or enlarge the real bounds in setBounds. The alpha passed to
 * accept sets the opacity of later paints. The text setters, setFont and setIcon recompute the
 * preferred size. Each public constructor runs the shared private one first, then theming and
 * reset.
 */
package app.widget;

import java.awt.AlphaComposite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import app.ui.ViewItem;
import app.ui.ViewRegistry;
import effect.Effect;
import effect.EffectHolder;
import effect.EffectRegistry;
import effect.RippleAnimator;
import app.animation.Layout;
import lang.Lang;
import lang.TooltipText;
import lang.TooltipTarget;
import layout.LayoutConstraint;
import org.json.simple.JSONObject;
import theme.ThemeManager;

public class ShapedButton extends JButton implements LayoutWidget, EffectHolder, TooltipTarget {

   /**
    * Null until the first addEffect or setEffects call; paintComponent skips the loop while it is
    * null.
    */
   private LinkedList<Effect> effects;
   private LayoutConstraint layout;
   /**
    * When set, replaces the rectangular hit test in contains.
    */
   private Shape clipShape;
   /**
    * Opacity used by paint and set through accept; 1 draws fully opaque.
    */
   private float alpha = 1.0F;
   private int hashSeed = ViewRegistry.nextId();
   /**
    * Stored by setOffset and only read back through the getters here.
    */
   private int offsetX;
   private int offsetY;
   /**
    * When true, no background is filled and the preferred size follows the icon instead of the
    * text.
    */
   protected boolean iconOnly;

   /**
    * The Enter adapter lets a focused button be clicked from the keyboard. The constraint is
    * linked before any public constructor sets an icon, because setIcon writes the icon size into
    * it.
    */
   private ShapedButton(LayoutConstraint constraint, boolean iconOnly, ActionListener listener) {
      this.iconOnly = iconOnly;
      this.addActionListener(listener);
      this.addKeyListener(new EnterKeyAdapter(this));
      this.layout = constraint;
      this.layout.attachView(this);
   }

   public ShapedButton(LayoutConstraint constraint, ActionListener listener) {
      this(constraint, false, listener);
      // Text buttons are themed first, then reset applies the theme foreground.
      ThemeManager.applyButton(this);
      this.reset();
   }

   public ShapedButton(LayoutConstraint constraint, Icon icon, ActionListener listener) {
      this(constraint, true, listener);
      // setIcon pushes the icon size into the layout, so the icon must not be null while a layout
      // is set.
      this.setIcon(icon);
      ThemeManager.applyButtonIcon(this, icon);
      this.reset();
   }

   public ShapedButton(LayoutConstraint constraint, Icon icon, Icon rolloverIcon, Icon pressedIcon, ActionListener listener) {
      this(constraint, true, listener);
      this.setIcon(icon);
      this.setRolloverIcon(rolloverIcon);
      this.setPressedIcon(pressedIcon);
      ThemeManager.applyButtonIcon(this, icon);
      this.reset();
   }

   public ShapedButton setClipShape(Shape clipShape) {
      if(clipShape == null) {
         // Without a shape, hit testing uses an ellipse inscribed in the icon, so an icon must
         // already be set. A 32 by 32 icon gives a circle 32 across, and its corners no longer
         // take clicks.
         this.clipShape = new Ellipse2D.Float(0.0F, 0.0F, this.getIcon().getIconWidth(), this.getIcon().getIconHeight());
      } else {
         this.clipShape = clipShape;
      }

      return this;
   }

   public static ActionListener createCommandListener(String command) {
      // Builds a listener that hands the command string to the browser helper each time the button
      // fires.
      return new StringActionListener(command);
   }

   @Override
   public boolean contains(int x, int y) {
      // Coordinates are the component's own, matching the shape's origin at 0,0.
      return this.clipShape == null?super.contains(x, y):this.clipShape.contains(x, y);
   }

   @Override
   public void reset() {
      this.setForeground(ThemeManager.getButtonForeground());
   }

   @Override
   public void refresh() {
      // The name holds the localization key, so rerunning setLocalizedText with it reloads the
      // text from Lang; unnamed buttons keep their text.
      if(this.getName() != null && !this.getName().isEmpty()) {
         this.setLocalizedText(this.getName());
      }

   }

   public ShapedButton setupAsDefault() {
      this.setBorder(ThemeManager.getButtonBorder());
      this.addFocusListener(new FocusBorderListener(this));
      // The button must already sit in a root pane, since getRootPane returns null otherwise; it
      // then becomes that root pane's default button, pressed by Enter.
      SwingUtilities.getRootPane(this).setDefaultButton(this);
      return this;
   }

   public ShapedButton setTooltipText(TooltipText tooltipText) {
      tooltipText.apply(this);
      return this;
   }

   public ShapedButton setLocalizedText(String name) {
      // The key is read under the "bu." prefix while the bare name is stored, which refresh relies
      // on.
      this.setText(Lang.get("bu." + name));
      this.setName(name);
      this.updateWidth();
      return this;
   }

   public ShapedButton setLocalizedTextWithTooltip(String name, TooltipText tooltipText) {
      // The tooltip key is built as "bu.tt." plus the name before the text is set.
      tooltipText.apply(this, "bu.tt." + name);
      return this.setLocalizedText(name);
   }

   @Override
   public ShapedButton setTooltip(String text) {
      // Sets the literal text, not a key, and recomputes the preferred width.
      this.setText(text);
      this.updateWidth();
      return this;
   }

   public ShapedButton setTextWithStyle(String text, TooltipText tooltipText) {
      tooltipText.apply(this);
      return this.setTooltip(text);
   }

   public ShapedButton setComponentName(String name) {
      this.setName(name);
      return this;
   }

   @Override
   public Point getToolTipLocation(MouseEvent event) {
      return ThemeManager.getPoint(this);
   }

   @Override
   public void setOffset(int x, int y) {
      this.offsetX = x;
      this.offsetY = y;
   }

   @Override
   public int getKey() {
      return this.hashSeed;
   }

   @Override
   public int getOffsetX() {
      return this.offsetX;
   }

   @Override
   public int getOffsetY() {
      return this.offsetY;
   }

   @Override
   public boolean isVisibleToLayout() {
      return true;
   }

   public void setIconOnly(boolean enabled) {
      this.iconOnly = enabled;
   }

   @Override
   public void restoreState(JSONObject data) {}

   @Override
   public JSONObject captureState() {
      return null;
   }

   @Override
   public int getStateHash() {
      return this.hashSeed * 31 + 5;
   }

   @Override
   public void setBounds(int x, int y, int width, int height) {
      // A Layout among the effects may shift and enlarge the real bounds. For example, a request
      // of 10, 10, 80, 20 with offsets -2, -2 and extras 4, 4 becomes 8, 8, 84, 24, while the
      // Layout keeps the requested values.
      Layout bounds = this.getMinimum();
      if(bounds == null) {
         super.setBounds(x, y, width, height);
      } else {
         bounds.setBounds(x, y, width, height);
         super.setBounds(x + bounds.getOffsetX(), y + bounds.getOffsetY(), width + bounds.getExtraWidth(), height + bounds.getExtraHeight());
      }

   }

   @Override
   public void paint(Graphics g) {
      // Painting goes to a copy so the alpha composite does not leak into the caller's Graphics;
      // AlphaComposite rejects an alpha outside 0 to 1.
      Graphics2D copy = (Graphics2D)g.create();
      copy.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.alpha));
      super.paint(copy);
      copy.dispose();
   }

   @Override
   protected void paintComponent(Graphics g) {
      // an active ripple effect replaces the flat background
      boolean fillRect = true;
      if(this.effects != null) {
         Iterator iterator = this.effects.iterator();

         while(iterator.hasNext()) {
            Effect effect = (Effect)iterator.next();
            // Every active ripple paints in list order, and other effect types are ignored here.
            if(effect.isActive() && effect instanceof RippleAnimator) {
               ((RippleAnimator)effect).paint(g, this);
               fillRect = false;
            }
         }
      }

      if(!this.iconOnly && fillRect) {
         // Disabled wins over pressed, and pressed wins over rollover.
         if(this.isEnabled()) {
            if(this.getModel().isPressed()) {
               g.setColor(ThemeManager.getButtonPressedBackground());
            } else if(this.getModel().isRollover()) {
               g.setColor(ThemeManager.getButtonRolloverBackground());
            } else {
               g.setColor(ThemeManager.getButtonBackground());
            }
         } else {
            g.setColor(ThemeManager.getButtonDisabledBackground());
         }

         g.fillRect(0, 0, this.getWidth(), this.getHeight());
      }

      // Text and icon are drawn after the background so they stay on top.
      super.paintComponent(g);
   }

   @Override
   public void addEffect(Effect effect) {
      if(this.effects == null) {
         this.effects = new LinkedList();
      }

      this.effects.add(effect);
   }

   @Override
   public void setEffects(LinkedList<Effect> effects) {
      this.effects = effects;
   }

   @Override
   public LinkedList<Effect> getEffects() {
      return this.effects;
   }

   @Override
   public ShapedButton attach(Layout offsetBounds) {
      // The Layout must also be an Effect or this cast fails; it then joins the list that
      // getMinimum searches.
      this.addEffect((Effect)offsetBounds);
      offsetBounds.setComponent(this);
      return this;
   }

   @Override
   public Layout getMinimum() {
      // Null when no Layout is among the effects, which setBounds treats as plain bounds.
      return EffectRegistry.findLayout(this.effects);
   }

   @Override
   public Layout getMaximum() {
      return EffectRegistry.getOrCreateLayout(this, this);
   }

   @Override
   public void accept(float alpha) {
      // Takes effect at the next paint.
      this.alpha = alpha;
   }

   @Override
   public void setFont(Font font) {
      // A font change recomputes both the preferred width and the preferred height.
      super.setFont(font);
      this.updateWidth();
      this.updateHeight();
   }

   @Override
   public void setIcon(Icon icon) {
      // The icon size is written only on the axes where isWidthPref or isHeightPref is true.
      if(this.layout != null) {
         if(this.layout.isWidthPref()) {
            this.layout.setWidthPref(icon.getIconWidth());
         }

         if(this.layout.isHeightPref()) {
            this.layout.setHeightPref(icon.getIconHeight());
         }
      }

      super.setIcon(icon);
   }

   @Override
   public void updateWidth() {
      if(this.layout != null && this.layout.isWidthPref()) {
         // Icon-only buttons take the icon width without revalidating. Text buttons add the
         // padding, so text 70 pixels wide gives 120, and they revalidate only when the current
         // width differs.
         if(this.iconOnly && this.getIcon() != null) {
            this.layout.setWidthPref(this.getIcon().getIconWidth());
         } else {
            int stringWidth = this.getFontMetrics(this.getFont()).stringWidth(this.getText()) + getDefaultPadding();
            this.layout.setWidthPref(stringWidth);
            if(this.getWidth() != stringWidth) {
               this.layout.revalidate();
            }
         }
      }

   }

   @Override
   public void updateHeight() {
      if(this.layout != null && this.layout.isHeightPref()) {
         // Height is set without revalidation, taken from the icon or from the font's line height.
         if(this.iconOnly && this.getIcon() != null) {
            this.layout.setHeightPref(this.getIcon().getIconHeight());
         } else {
            this.layout.setHeightPref(this.getFontMetrics(this.getFont()).getHeight());
         }
      }

   }

   @Override
   public void setLayoutConstraint(LayoutConstraint layout) {
      this.layout = layout;
      this.layout.setView(this);
   }

   @Override
   public LayoutConstraint getLayoutConstraint() {
      return this.layout;
   }

   /**
    * Fixed horizontal padding added to the text width.
    */
   public static int getDefaultPadding() {
      return 50;
   }

   public int getLayoutWidth() {
      return this.layout.getWidthPref();
   }

   public int getLayoutHeight() {
      return this.layout.getHeightPref();
   }

   @Override
   public ViewItem setViewName(String name) {
      return this.setComponentName(name);
   }

   @Override
   public ViewItem setLabelKey(String name) {
      return this.setLocalizedText(name);
   }

   @Override
   public TooltipTarget setTooltipWithText(String text, TooltipText tooltipText) {
      return this.setTextWithStyle(text, tooltipText);
   }

   @Override
   public TooltipTarget setTooltipWithKey(String name, TooltipText tooltipText) {
      return this.setLocalizedTextWithTooltip(name, tooltipText);
   }

}
