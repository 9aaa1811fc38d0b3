/*
 * A JToggleButton that reports its preferred size to a LayoutConstraint and limits mouse hits to
 * an optional shape. It paints a flat themed background, a toggle ripple effect, or no background
 * when it shows only an icon. Effects kept in a lazily created list drive the ripple painting, and
 * a Layout found among them can shift or enlarge the real bounds in setBounds. The alpha passed to
 * accept sets the opacity of later paints. Selection is saved and restored under the "sel" key.
 * The text setters, setFont and setIcon recompute the preferred size.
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
import javax.swing.JToggleButton;

import app.ui.ViewItem;
import app.ui.ViewRegistry;
import effect.Effect;
import effect.EffectHolder;
import effect.EffectRegistry;
import effect.ToggleButtonRipple;
import app.animation.Layout;
import lang.Lang;
import lang.TooltipText;
import lang.TooltipTarget;
import layout.LayoutConstraint;
import org.json.simple.JSONObject;
import theme.ThemeManager;

public class ShapedToggleButton extends JToggleButton implements LayoutWidget, EffectHolder, TooltipTarget {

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
    * Assigned first in the constructor and used as both the key and the base of the state hash.
    */
   private int hashSeed;
   private int offsetX;
   private int offsetY;
   /**
    * Opacity used by paint and set through accept; 1 draws fully opaque.
    */
   private float alpha = 1.0F;
   /**
    * When true, no background is filled and the preferred size follows the icon instead of the
    * text.
    */
   protected boolean iconOnly;

   public ShapedToggleButton(LayoutConstraint constraint, boolean selected, boolean iconOnly, ActionListener listener) {
      this.hashSeed = ViewRegistry.nextId();
      this.iconOnly = iconOnly;
      // The constraint is linked before the icon constructor calls setIcon, which writes the icon
      // size into it; the Enter adapter lets a focused toggle be clicked from the keyboard.
      this.layout = constraint;
      this.layout.attachView(this);
      this.setSelected(selected);
      this.addActionListener(listener);
      this.addKeyListener(new EnterKeyAdapter(this));
   }

   public ShapedToggleButton(LayoutConstraint constraint, boolean selected, ActionListener listener) {
      this(constraint, selected, false, listener);
      // Text toggles are themed first, then reset applies the theme foreground.
      ThemeManager.applyToggleButton(this);
      this.reset();
   }

   public ShapedToggleButton(LayoutConstraint constraint, boolean selected, Icon icon, Icon selectedIcon, Icon rolloverIcon, Icon rolloverSelectedIcon, Icon pressedIcon, ActionListener listener) {
      this(constraint, selected, true, listener);
      // setIcon pushes the icon size into the layout, so the icon must not be null while a layout
      // is set.
      this.setIcon(icon);
      this.setSelectedIcon(selectedIcon);
      this.setRolloverIcon(rolloverIcon);
      this.setRolloverSelectedIcon(rolloverSelectedIcon);
      this.setPressedIcon(pressedIcon);
      ThemeManager.applyToggleButtonIcon(this, icon);
      this.reset();
   }

   public ShapedToggleButton setTooltipText(TooltipText tooltipText) {
      tooltipText.apply(this);
      return this;
   }

   public ShapedToggleButton setClipShape(Shape clipShape) {
      if(clipShape == null) {
         // Without a shape, hit testing uses an ellipse inscribed in the icon, so an icon must
         // already be set. A 24 by 24 icon gives a circle 24 across, and its corners stop taking
         // clicks.
         this.clipShape = new Ellipse2D.Float(0.0F, 0.0F, this.getIcon().getIconWidth(), this.getIcon().getIconHeight());
      } else {
         this.clipShape = clipShape;
      }

      return this;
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
      throw new IllegalArgumentException();
   }

   public ShapedToggleButton setLocalizedText(String name) {
      // The key is read under the "bu." prefix while the bare name is stored as the component
      // name.
      this.setText(Lang.get("bu." + name));
      this.setName(name);
      this.updateWidth();
      return this;
   }

   public ShapedToggleButton setLocalizedTextWithTooltip(String name, TooltipText tooltipText) {
      // The tooltip key is built as "bu.tt." plus the name before the text is set.
      tooltipText.apply(this, "bu.tt." + name);
      return this.setLocalizedText(name);
   }

   @Override
   public ShapedToggleButton setTooltip(String text) {
      // Sets the literal text, not a key, and recomputes the preferred width.
      this.setText(text);
      this.updateWidth();
      return this;
   }

   public ShapedToggleButton setComponentName(String name) {
      this.setName(name);
      return this;
   }

   public ShapedToggleButton setTextWithStyle(String text, TooltipText tooltipText) {
      tooltipText.apply(this);
      return this.setTooltip(text);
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

   public void setIconOnly(boolean enabled) {
      this.iconOnly = enabled;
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

   @Override
   public void restoreState(JSONObject data) {
      // The data must hold a boolean under "sel"; a missing key fails when it is unboxed.
      this.setSelected((boolean) data.get("sel"));
   }

   @Override
   public JSONObject captureState() {
      JSONObject data = new JSONObject();
      // Only the selection is saved, under the same key that restoreState reads.
      data.put("sel", this.isSelected());
      return data;
   }

   @Override
   public int getStateHash() {
      // Seed 3 gives 160, distinct from the other widgets' constants.
      return this.hashSeed * 31 + 67;
   }

   @Override
   public void setBounds(int x, int y, int width, int height) {
      // A Layout among the effects may shift and enlarge the real bounds. For example, a request
      // of 10, 10, 80, 20 with offsets -2, -2 and extras 4, 4 becomes 8, 8, 84, 24, while the
      // Layout keeps the requested values.
      Layout offsetBounds = this.getMinimum();
      if(offsetBounds == null) {
         super.setBounds(x, y, width, height);
      } else {
         offsetBounds.setBounds(x, y, width, height);
         super.setBounds(x + offsetBounds.getOffsetX(), y + offsetBounds.getOffsetY(), width + offsetBounds.getExtraWidth(), height + offsetBounds.getExtraHeight());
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
            // Every active toggle ripple paints in list order, and other effect types are ignored
            // here.
            if(effect.isActive() && effect instanceof ToggleButtonRipple) {
               ((ToggleButtonRipple)effect).paint(g, this);
               fillRect = false;
            }
         }
      }

      if(!this.iconOnly && fillRect) {
         // The colour comes from the enabled state and the model's pressed and rollover flags;
         // disabled wins over pressed, and pressed over rollover.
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
   public ShapedToggleButton attach(Layout offsetBounds) {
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
         // Icon-only toggles take the icon width without revalidating. Text toggles add the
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

   public int getLayoutWidth() {
      return this.layout.getWidthPref();
   }

   public int getLayoutHeight() {
      return this.layout.getHeightPref();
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
