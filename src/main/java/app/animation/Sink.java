/*
 * Receives an eased progress value from a stage.
 */
package app.animation;

public interface Sink
{
    void accept(double curvePos);
}
