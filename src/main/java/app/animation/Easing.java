/*
 * Reshapes a progress value for a stage before its sinks receive it.
 */
package app.animation;

public interface Easing
{
    double ease(double progress);
}
