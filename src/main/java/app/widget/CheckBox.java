/*
 * Pushes a preferred width and height, measured from its text and font, into its LayoutConstraint,
 * and on refresh translates its text again from the key held in its component name. Its saved
 * state is one boolean under "sel".
 */
package app.widget;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import app.ui.ViewItem;
import app.ui.ViewRegistry;
import lang.Lang;
import layout.LayoutConstraint;
import org.json.simple.JSONObject;
import theme.ThemeManager;

/**
 * Check box sized from its text and font, whose state keeps only whether it is selected.
 */
public class CheckBox extends JCheckBox implements LayoutWidget {

   private LayoutConstraint layout;
   private int hashSeed = ViewRegistry.nextId();

   /**
    * @param listener notified on every click, may be null
    */
   public CheckBox(LayoutConstraint constraint, boolean selected, ActionListener listener) {
      this.layout = constraint;
      this.layout.attachView(this);
      this.setSelected(selected);
      if(listener != null) {
         this.addActionListener(listener);
      }
      ThemeManager.applyCheckBox(this);
      // Runs after the theme is applied, so this foreground is the last one set.
      this.reset();
   }

   @Override
   public void reset() {
      this.setForeground(ThemeManager.getRadioForeground());
   }

   @Override
   public void refresh() {
      // Any non-empty name counts as a key, including one set through setViewName, and is looked
      // up under the "te." prefix.
      if(this.getName() != null && !this.getName().isEmpty()) {
         this.setLocalizedText(this.getName());
      }

   }

   /**
    * The text is the translation of the key with the "te." prefix, as on the labels.
    */
   public CheckBox setLocalizedText(String key) {
      this.setText(Lang.get("te." + key));
      this.setName(key);
      this.updateWidth();
      return this;
   }

   @Override
   public CheckBox setTooltip(String text) {
      // Sets the shown text, not a tooltip, and leaves the name alone, so a later refresh replaces
      // this text whenever a name is set.
      this.setText(text);
      this.updateWidth();
      return this;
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
   public void restoreState(JSONObject s) {
      // A missing "sel" entry unboxes null and throws a NullPointerException.
      this.setSelected((boolean) s.get("sel"));
   }

   @Override
   public JSONObject captureState() {
      JSONObject s = new JSONObject();
      s.put("sel", this.isSelected());
      return s;
   }

   @Override
   public int getStateHash() {
      // Depends only on the seed, not on the selection, e.g. seed 4 gives 147.
      return this.hashSeed * 31 + 23;
   }

   @Override
   public void setFont(Font font) {
      // setFont can run inside the JCheckBox constructor before layout is assigned, which is why
      // both update methods check for null.
      super.setFont(font);
      this.updateWidth();
      this.updateHeight();
   }

   @Override
   public void updateWidth() {
      if(this.layout != null && this.layout.isWidthPref()) {
         // Same padding as RadioButton leaves for the box beside the text.
         int width = this.getFontMetrics(this.getFont()).stringWidth(this.getText()) + RadioButton.horizontalPadding();
         this.layout.setWidthPref(width);
         // Revalidates only when the laid out width differs from the measured one, so a new text
         // of the same width causes no relayout.
         if(this.getWidth() != width) {
            this.layout.revalidate();
         }
      }

   }

   @Override
   public void updateHeight() {
      if(this.layout != null && this.layout.isHeightPref()) {
         FontMetrics metrics = this.getFontMetrics(this.getFont());
         this.layout.setHeightPref(metrics.getHeight() + RadioButton.verticalPadding());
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

   @Override
   public ViewItem setViewName(String name) {
      this.setName(name);
      return this;
   }

   @Override
   public ViewItem setLabelKey(String key) {
      return this.setLocalizedText(key);
   }
}
