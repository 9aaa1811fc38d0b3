/*
 * Receives each progress value an Animator publishes, after its stages.
 */
package app.animation;

public interface Observer
{
    void update(double progress);
}
