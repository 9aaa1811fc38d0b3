/*
 * Eases the progress once per call and hands that same eased value to every sink, in the order the
 * sinks were given.
 */
package app.animation;

import java.util.Arrays;
import java.util.LinkedList;

public class FanOutStage implements Stage
{
    private Easing easing;
    private LinkedList<Sink> sinks = new LinkedList<Sink>();

    public FanOutStage(Easing easing, Sink... sinks)
    {
        this.easing = easing;
        // The varargs elements are copied into this list, so later changes to the caller's array
        // do not reach this stage.
        this.sinks.addAll(Arrays.asList(sinks));
    }

    public void apply(double progress)
    {
        progress = easing.ease(progress);

        for (Sink sink : sinks)
            sink.accept(progress);
    }

    public Easing getEasing()
    {
        return easing;
    }

    public LinkedList<Sink> getSinks()
    {
        return sinks;
    }
}
