package app.animation;

import java.util.LinkedList;

/**
 * Advances a progress value with an easing curve on a background thread and passes every step to the registered
 * stages and observers.
 */
public class Animator
{
    private LinkedList<Stage> stages = new LinkedList<Stage>();
    /**
     * Stays null until the first addObserver, so getObservers may return null.
     */
    private LinkedList<Observer> observers;
    Curve easing;
    double progress;
    volatile boolean running = true;
    String name;
    /**
     * The loop thread last started; restart waits for it to end.
     */
    private Thread loop;

    public Animator(Curve easing)
    {
        this.easing = easing;
    }

    public Animator(Curve easing, String name)
    {
        this.easing = easing;
        this.name = name;
    }

    /**
     * Runs on the calling thread, which is the loop thread while animating; stages first, then
     * observers.
     */
    public void setProgress(double progress)
    {
        this.progress = progress;

        for (Stage stage : stages)
            stage.apply(progress);

        if (observers != null)
        {
            for (Observer observer : observers)
                observer.update(progress);
        }
    }

    /**
     * Spawns a new loop thread on every call without checking running.
     */
    public void start()
    {
        loop = new Thread(new AnimationLoop(this));
        loop.start();
    }

    public Animator addStage(Easing easing, Sink sink)
    {
        stages.add(new SingleStage(easing, sink));
        return this;
    }

    /**
     * A call with exactly one sink resolves to the single-sink overload above.
     */
    public Animator addStage(Easing easing, Sink... sinks)
    {
        stages.add(new FanOutStage(easing, sinks));
        return this;
    }

    public Animator addObserver(Observer observer)
    {
        if (observers == null)
            observers = new LinkedList<Observer>();

        observers.add(observer);
        return this;
    }

    /**
     * Stages and observers see progress 0 before the new loop starts; a loop still running is
     * stopped and waited for first, unless restart is called from it.
     */
    public void restart()
    {
        stop();
        if (loop != null && loop != Thread.currentThread())
        {
            try
            {
                loop.join();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        running = true;
        setProgress(0.0d);
        start();
    }

    /**
     * Only clears the flag; the loop ends after its current step.
     */
    public void stop()
    {
        running = false;
    }

    /**
     * A fresh animator already has running true, so this does nothing until stop is called; use
     * start first.
     */
    public void resume()
    {
        if (!running)
        {
            running = true;
            start();
        }
    }

    public LinkedList<Stage> getStages()
    {
        return stages;
    }

    public LinkedList<Observer> getObservers()
    {
        return observers;
    }

    public Curve getEasing()
    {
        return easing;
    }

    public String getName()
    {
        return name;
    }

    public double getProgress()
    {
        return progress;
    }

    public boolean isRunning()
    {
        return running;
    }
}
