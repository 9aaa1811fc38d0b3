/*
 * Paints a shadow behind a target or an image and reports its order.
 */
package app.effects;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public interface Shadowable
{
    void paint(Graphics g, ShadowTarget target);

    void paint(Graphics g, BufferedImage image, int x, int y);

    int getOrder();
}
