/*
 * Draws a section title: a text label indented from the left and a one-pixel divider line just
 * below it. Both parts are sibling components in the parent container, not children of the panel.
 * The constructor builds the parts and registers with its LayoutConstraint, and attachTo must then
 * add all three to a container. Text width and height are measured into cached fields whenever the
 * tooltip, localized key or font changes. setBounds later places the label and divider from those
 * cached sizes. Color, font, name, opacity and visibility setters are forwarded to the part they
 * affect.
 */
package app.widget;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

import app.ui.ViewItem;
import app.ui.ViewRegistry;
import lang.Lang;
import layout.LayoutConstraint;
import org.json.simple.JSONObject;
import theme.ThemeManager;

public class LabelPanel extends JComponent implements LayoutWidget, Attachable {

   /**
    * Left inset of the text; updateWidth adds it twice, once for each side.
    */
   public static final int INDENT = 10;
   /**
    * Space between the text and the divider, also added to the preferred height.
    */
   public static final int GAP = 5;
   private LayoutConstraint layout;
   protected ComponentHolder textLabel;
   private JLabel divider;
   /**
    * Per-instance id from the registry, returned as the key and mixed into the state hash.
    */
   private int hashSeed = ViewRegistry.nextId();
   /**
    * Filled by measureTextWidth and measureTextHeight; both stay 0 until measured, so setBounds
    * gives the label zero size before a tooltip, localized key or font has been set.
    */
   private int textWidth;
   private int textHeight;

   public LabelPanel(LayoutConstraint layout) {
      // The label and divider are created before theming because the overridden color and font
      // setters write straight into them.
      this.textLabel = new ComponentHolder(new LayoutConstraint(layout.getOwner()));
      this.divider = new JLabel();
      this.divider.setOpaque(true);
      ThemeManager.applyComponent(this);
      // The layout is assigned only after theming, so any updateWidth or updateHeight reached
      // during that call finds it null and does nothing.
      this.layout = layout;
      this.layout.attachView(this);
   }

   @Override
   public LabelPanel attachTo(Container container) {
      // The panel, label and divider become siblings, so setBounds places all three in the
      // container's coordinates.
      container.add(this);
      container.add(this.textLabel);
      container.add(this.divider);
      return this;
   }

   public void measureTextWidth() {
      // Measured with the label's own font, since getFont is forwarded to the label.
      this.textWidth = this.textLabel.getFontMetrics(this.getFont()).stringWidth(this.textLabel.getText());
   }

   public void measureTextHeight() {
      this.textHeight = this.textLabel.getFontMetrics(this.getFont()).getHeight();
   }

   @Override
   public void setForeground(Color foreground) {
      this.textLabel.setForeground(foreground);
   }

   @Override
   public void setBackground(Color background) {
      this.divider.setBackground(background);
   }

   @Override
   public Font getFont() {
      return this.textLabel.getFont();
   }

   public ComponentHolder getTextLabel() {
      return this.textLabel;
   }

   public JLabel getDivider() {
      return this.divider;
   }

   @Override
   public void reset() {
      this.textLabel.setForeground(ThemeManager.getTitleForeground());
      this.divider.setBackground(ThemeManager.getTitleLineColor());
   }

   @Override
   public void refresh() {
      throw new IllegalArgumentException();
   }

   public LabelPanel setLocalizedText(String name) {
      // The name is looked up under the "ti." prefix and applied as the label's tooltip; setName
      // also renames the label.
      this.textLabel.setTooltip(Lang.get("ti." + name));
      this.setName(name);
      this.measureTextWidth();
      return this;
   }

   @Override
   public LabelPanel setTooltip(String text) {
      this.textLabel.setTooltip(text);
      this.measureTextWidth();
      return this;
   }

   public LabelPanel setComponentName(String name) {
      this.setName(name);
      return this;
   }

   @Override
   public void setOpaque(boolean opaque) {
      super.setOpaque(opaque);
      this.textLabel.setOpaque(opaque);
   }

   @Override
   public void setVisible(boolean visible) {
      this.textLabel.setVisible(visible);
      this.divider.setVisible(visible);
      // the panel itself always stays visible, only its parts are toggled
      super.setVisible(true);
   }

   @Override
   public void setName(String name) {
      super.setName(name);
      this.textLabel.setName(name);
   }

   @Override
   public void setBounds(int x, int y, int width, int height) {
      // Clip the text so the indent plus the text fits: with width 100 and measured text 120, the
      // label gets 90.
      int textWidth = this.textWidth;
      if(textWidth + INDENT > width) {
         textWidth = width - INDENT;
      }

      int textHeight = this.textHeight;
      if(textHeight > height) {
         textHeight = height;
      }

      // one pixel high divider line just below the text
      int dividerY = y + textHeight + GAP - 1;
      // Keep the line inside the panel: text height 16 in a 20-high panel gives y + 20, which is
      // pulled back to y + 19.
      if(dividerY >= y + height) {
         dividerY = y + height - 1;
      }

      this.textLabel.setBounds(x + INDENT, y, textWidth, textHeight);
      this.divider.setBounds(x, dividerY, width, 1);
      super.setBounds(x, y, width, height);
   }

   @Override
   public int getKey() {
      return this.hashSeed;
   }

   @Override
   public boolean isVisibleToLayout() {
      return true;
   }

   @Override
   public void restoreState(JSONObject data) {
   }

   @Override
   public JSONObject captureState() {
      // The label has no state to save, and restoreState ignores its input to match.
      return null;
   }

   @Override
   public int getStateHash() {
      // Seed 3 gives 140; the button classes use other constants, so equal seeds still give
      // different hashes.
      return this.hashSeed * 31 + 47;
   }

   @Override
   public void setFont(Font font) {
      super.setFont(font);
      this.textLabel.setFont(font);
      // updateHeight reads the font metrics directly, while measureTextHeight refreshes the cache
      // that setBounds uses.
      this.updateHeight();
      this.measureTextHeight();
   }

   @Override
   public void updateWidth() {
      if(this.layout != null && this.layout.isWidthPref()) {
         // Indent on both sides plus the text width, so text 60 pixels wide gives 80. Revalidation
         // is requested only when the current width differs.
         int stringWidth = INDENT * 2 + this.textLabel.getFontMetrics(this.getFont()).stringWidth(this.textLabel.getText());
         this.layout.setWidthPref(stringWidth);
         if(this.getWidth() != stringWidth) {
            this.layout.revalidate();
         }
      }

   }

   @Override
   public void updateHeight() {
      if(this.layout != null && this.layout.isHeightPref()) {
         // A font height of 16 gives a preferred height of 21, leaving GAP pixels for the divider.
         int fontHeight = this.getFontMetrics(this.getFont()).getHeight();
         this.layout.setHeightPref(fontHeight + GAP);
         if(this.getHeight() != fontHeight + GAP) {
            this.layout.revalidate();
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
      // Unlike the constructor, which calls attachView, a replacement constraint is linked back
      // with setView.
      this.layout.setView(this);
   }

   @Override
   public LayoutConstraint getLayoutConstraint() {
      return this.layout;
   }

   @Override
   public ViewItem setViewName(String name) {
      return this.setComponentName(name);
   }

   @Override
   public ViewItem setLabelKey(String name) {
      return this.setLocalizedText(name);
   }
}
