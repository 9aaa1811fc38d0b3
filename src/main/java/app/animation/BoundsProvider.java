/*
 * Attaches a Layout, returning a Component, and supplies minimum and maximum Layouts.
 */
package app.animation;

import java.awt.Component;

public interface BoundsProvider
{
    Component attach(Layout result);

    Layout getMinimum();

    Layout getMaximum();
}
