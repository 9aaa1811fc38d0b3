/*
 * Contract for view items that take a font, recompute preferred width and height, and hold a
 * LayoutConstraint.
 */
package app.widget;

import java.awt.Font;

import app.ui.ViewItem;
import layout.LayoutConstraint;

public interface LayoutWidget extends ViewItem {

   void setFont(Font font);

   void updateWidth();

   void updateHeight();

   void setLayoutConstraint(LayoutConstraint constraint);

   LayoutConstraint getLayoutConstraint();

}
