/*
 * Maps one progress value to the next; Animator's loop feeds results back in.
 */
package app.animation;

public interface Curve
{
    double ease(double progress);
}
