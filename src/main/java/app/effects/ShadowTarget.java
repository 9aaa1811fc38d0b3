/*
 * Supplies the position, size and painting calls a shadow is built from.
 */
package app.effects;

import java.awt.Graphics;

public interface ShadowTarget
{
    void printAll(Graphics g);

    void paintAll(Graphics g);

    int getX();

    int getY();

    int getWidth();

    int getHeight();
}
