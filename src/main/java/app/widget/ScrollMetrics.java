package app.widget;

import theme.ThemeManager;

/**
 * Sizes of the themed scroll bars.
 */
public final class ScrollMetrics {
   private ScrollMetrics() {}

   /**
    * The thumb thickness CustomScrollBarUI paints, which is the theme's scroll bar width.
    */
   public static int getScrollbarWidth() {
      // Read from the theme on every call, so it follows a theme change.
      return ThemeManager.getScrollbarWidth();
   }
}
