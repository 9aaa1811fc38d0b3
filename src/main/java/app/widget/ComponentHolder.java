package app.widget;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JTextArea;

import app.ui.ViewItem;
import app.ui.ViewRegistry;
import lang.Lang;
import lang.TooltipText;
import layout.LayoutConstraint;
import org.json.simple.JSONObject;
import theme.ThemeManager;

/**
 * Read-only text that wraps at the width its layout gives it. Localized texts are looked up under
 * the "te." prefix, and a plain key is kept as the name so refresh can load it again.
 */
public class ComponentHolder extends JTextArea implements LayoutWidget {

   private LayoutConstraint layout;
   /**
    * Serves as getKey and as the base of the state hash.
    */
   private int hashSeed = ViewRegistry.nextId();

   public ComponentHolder(LayoutConstraint layout) {
      this.setEditable(false);
      this.setOpaque(false);
      this.setLineWrap(true);
      this.setWrapStyleWord(true);
      // No pixel is kept for a caret, which a read-only label never shows, so a text fits exactly
      // at its measured width.
      this.putClientProperty("caretWidth", 0);
      // Theming runs before layout is assigned, so any setFont until then finds layout null and
      // skips sizing.
      ThemeManager.applyTextComponent(this);
      this.reset();
      this.layout = layout;
      this.layout.attachView(this);
   }

   @Override
   public void reset() {
      ThemeManager.reapplyTextComponent(this);
   }

   @Override
   public void refresh() {
      if(this.getName() != null && !this.getName().isEmpty()) {
         this.setLocalizedText(this.getName());
      }

   }

   public ComponentHolder setLocalizedText(String key) {
      this.setText(Lang.get("te." + key));
      this.setName(key);
      this.updateWidth();
      return this;
   }

   /**
    * The key is not kept as the name here, since refresh could not fill in the arguments again.
    */
   public ComponentHolder setLocalizedText(String key, Object... args) {
      // The name from an earlier plain setLocalizedText stays, so a later refresh shows that key's
      // text instead.
      this.setText(Lang.format("te." + key, args));
      this.updateWidth();
      return this;
   }

   public ComponentHolder bindLocalized(String key, TooltipText tooltipText) {
      // The tooltip comes from the "te.tt." key and the text from the "te." key, e.g. "save" uses
      // "te.tt.save" and "te.save".
      tooltipText.apply(this, "te.tt." + key);
      return this.setLocalizedText(key);
   }

   /**
    * Sets the shown text as it is, like setTooltip on the other widgets.
    */
   @Override
   public ComponentHolder setTooltip(String text) {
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
   public void restoreState(JSONObject data) {
   }

   @Override
   public JSONObject captureState() {
      // This widget keeps no state; restoreState ignores what it gets.
      return null;
   }

   @Override
   public int getStateHash() {
      // Salt 11 keeps these hashes apart from CheckBox's, which uses 23 with the same seed.
      return this.hashSeed * 31 + 11;
   }

   @Override
   public void setFont(Font font) {
      super.setFont(font);
      this.updateWidth();
      this.updateHeight();
   }

   @Override
   public void updateWidth() {
      // Null before the constructor assigns layout, while Swing and the theme may already call
      // setFont.
      if(this.layout != null && this.layout.isWidthPref()) {
         // The widest line plus the insets, so a text that fits on its lines is not wrapped.
         FontMetrics metrics = this.getFontMetrics(this.getFont());
         int width = 0;
         // An empty text still yields one empty line, so the width is just the insets; e.g.
         // "ab\nabcd" is sized by "abcd".
         for(String line : this.getText().split("\n")) {
            width = Math.max(width, metrics.stringWidth(line));
         }
         Insets insets = this.getInsets();
         width += insets.left + insets.right;
         this.layout.setWidthPref(width);
         if(this.getWidth() != width) {
            this.layout.revalidate();
         }
      }

   }

   /**
    * The height follows from the text at the laid out width, which LayoutConstraint measures for
    * text components itself.
    */
   @Override
   public void updateHeight() {
   }

   public int getLayoutWidth() {
      // The preferred width held by the constraint, not the width the component has now.
      return this.layout.getWidthPref();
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
