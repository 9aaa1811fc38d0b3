/*
 * Holds a set of bounds plus four margins for a component. The bounds getters return the stored x,
 * y, width and height while useFixed is true, and the attached component's own values once it is
 * false. Margins can be replaced by the set methods or accumulated by grow, offset and the add
 * methods. The margins are then read back either directly or as a draw offset and extra size.
 */
package app.animation;

import java.awt.Component;

import effect.Effect;

/**
 * Bounds with margins. The bounds are the fixed values, or those of the attached component when fixed values are
 * not used.
 */
public class Layout implements Effect
{
    /**
     * Consulted only by the bounds getters while useFixed is false; it stays null when the
     * no-argument constructor is used.
     */
    private Component component;
    /**
     * Stored bounds, all 0 until setBounds is called.
     */
    private int x, y, width, height;
    private int left, right, top, bottom;
    /**
     * Starts true, so even a Layout built with a component reports the stored bounds until
     * setUseFixed(false) is called.
     */
    private boolean useFixed = true;

    public Layout()
    {
    }

    public Layout(Component component)
    {
        this.component = component;
    }

    /**
     * Clears only the margins and returns to the stored bounds; x, y, width, height and the
     * component keep their values.
     */
    public void reset()
    {
        left = 0;
        right = 0;
        top = 0;
        bottom = 0;
        useFixed = true;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained, and it leaves
     * useFixed unchanged.
     */
    public void setBounds(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * setMarginAll(4, 2) gives left = right = 4 and top = bottom = 2.
     */
    public Layout setMarginAll(int horizontal, int vertical)
    {
        this.left = horizontal;
        this.right = horizontal;
        this.top = vertical;
        this.bottom = vertical;
        return this;
    }

    public Layout setMargins(int left, int right, int top, int bottom)
    {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    public Layout setLeft(int left)
    {
        this.left = left;
        return this;
    }

    public Layout setRight(int right)
    {
        this.right = right;
        return this;
    }

    public Layout setTop(int top)
    {
        this.top = top;
        return this;
    }

    public Layout setBottom(int bottom)
    {
        this.bottom = bottom;
        return this;
    }

    /**
     * Adds to both opposite margins; grow(3, -1) on margins 4, 4, 2, 2 gives 7, 7, 1, 1, and
     * negative offsets shrink them.
     */
    public Layout grow(int offsetX, int offsetY)
    {
        left += offsetX;
        right += offsetX;
        top += offsetY;
        bottom += offsetY;
        return this;
    }

    /**
     * Each argument is added to its own margin, not assigned as in setMargins.
     */
    public Layout offset(int left, int right, int top, int bottom)
    {
        this.left += left;
        this.right += right;
        this.top += top;
        this.bottom += bottom;
        return this;
    }

    public Layout addLeft(int leftOffset)
    {
        this.left += leftOffset;
        return this;
    }

    public Layout addRight(int rightOffset)
    {
        this.right += rightOffset;
        return this;
    }

    public Layout addTop(int topOffset)
    {
        this.top += topOffset;
        return this;
    }

    public Layout addBottom(int bottomOffset)
    {
        this.bottom += bottomOffset;
        return this;
    }

    public void setComponent(Component component)
    {
        this.component = component;
    }

    public Layout setUseFixed(boolean useFixed)
    {
        this.useFixed = useFixed;
        return this;
    }

    public Component getComponent()
    {
        return component;
    }

    /**
     * With useFixed false, these getters call the component directly, so one must be set first.
     */
    public int getX()
    {
        return useFixed ? x : component.getX();
    }

    public int getY()
    {
        return useFixed ? y : component.getY();
    }

    public int getWidth()
    {
        return useFixed ? width : component.getWidth();
    }

    public int getHeight()
    {
        return useFixed ? height : component.getHeight();
    }

    public int getLeft()
    {
        return left;
    }

    public int getRight()
    {
        return right;
    }

    public int getTop()
    {
        return top;
    }

    public int getBottom()
    {
        return bottom;
    }

    public boolean isUseFixed()
    {
        return useFixed;
    }

    /**
     * Where the component is drawn against its laid-out bounds: the left and top margins move it,
     * the right and bottom margins add to its width and height.
     */
    public int getOffsetX()
    {
        return left;
    }

    public int getOffsetY()
    {
        return top;
    }

    public int getExtraWidth()
    {
        return right;
    }

    public int getExtraHeight()
    {
        return bottom;
    }

    @Override
    public boolean isActive()
    {
        return false;
    }
}
