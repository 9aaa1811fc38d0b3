/*
 * Eases each incoming progress value with its own easing and passes the result straight to its
 * single sink.
 */
package app.animation;

public class SingleStage implements Stage
{
    private Easing easing;
    private Sink sink;

    public SingleStage(Easing easing, Sink sink)
    {
        this.easing = easing;
        this.sink = sink;
    }

    public void apply(double progress)
    {
        sink.accept(easing.ease(progress));
    }

    public Easing getEasing()
    {
        return easing;
    }

    public Sink getSink()
    {
        return sink;
    }
}
