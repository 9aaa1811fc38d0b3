/*
 * Swing scroll bar look that draws only a thumb. The track stays blank and both ends get a
 * ScrollArrowButton. The thumb is a flat rectangle in a theme color that changes while the mouse
 * is over it. Whenever the base UI moves the thumb, the scroll pane passed in at construction is
 * repainted.
 */
package app.layout;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicScrollBarUI;

import theme.ThemeManager;

public class CustomScrollBarUI extends BasicScrollBarUI {

    private JScrollPane scrollPane;

    /**
     * The pane must not be null, since setThumbBounds repaints it on every thumb move.
     */
    public CustomScrollBarUI(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }

    @Override
    protected JButton createDecreaseButton(int o) { return new ScrollArrowButton(); }

    @Override
    protected JButton createIncreaseButton(int o) {
        return new ScrollArrowButton();
    }

    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle r) {
        // Track is not painted
    }

    @Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle bounds) {

        int orientation = scrollbar.getOrientation();

        // The scroll bar width serves as thumb thickness and as its minimum length.
        int width = ThemeManager.getScrollbarWidth();
        int height = ThemeManager.getScrollbarWidth();

        // Vertical
        if (orientation == JScrollBar.VERTICAL) {
            height = bounds.height;
            // Example: with a scroll bar width of 10 and thumb bounds 6 long, the painted thumb is
            // 10 long; the thickness of the bounds is never used, only the theme width.
            if (height < ThemeManager.getScrollbarWidth()) height = ThemeManager.getScrollbarWidth();
        }
        // Horizontal
        else {
            width = bounds.width;
            if (width < ThemeManager.getScrollbarWidth()) width = ThemeManager.getScrollbarWidth();
        }

        Graphics2D g2 = (Graphics2D) g.create();

        g2.setColor(isThumbRollover() ? ThemeManager.getColorD() : ThemeManager.getColorC());
        g2.fillRect(bounds.x, bounds.y, width, height);
        g2.dispose();
    }

    @Override
    protected void setThumbBounds(int x, int y, int width, int height) {
        super.setThumbBounds(x, y, width, height);
        // paintTrack draws nothing, so the scroll bar never clears the area the thumb has just
        // left; repainting the whole owning pane covers it.
        scrollPane.repaint();
    }
}
