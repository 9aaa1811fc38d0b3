/*
 * Called by Animator with each published progress value, in registration order.
 */
package app.animation;

public interface Stage
{
    void apply(double progress);
}
