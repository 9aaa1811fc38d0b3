/*
 * A worker thread that keeps taking actions from its pool until nextAction returns null. It then
 * reports to onThreadFinished once. When pool logging is enabled, it times each action into
 * totalTime for the pool's summary, and at trace level it prints the start and end of each action.
 */
package threads;

public class ActionWorker extends Thread {
    private ActionPool pool;
    private long totalTime;

    public ActionWorker(ActionPool pool, String name, int priority) {
        this.pool = pool;
        setName(name);
        setPriority(priority);
    }

    @Override
    public void run() {
        Action action;
        while (true) {
            action = pool.nextAction();
            if (action != null) {
                if (pool.isEnabled()) {
                    long startTime = System.currentTimeMillis();
                    if (pool.isTrace()) System.out.println(getName() + ":\tstarted");
                    // An exception thrown by the action leaves run here, skipping
                    // onThreadFinished, so the pool's finish count never reaches threadCount.
                    action.execute();
                    long differenceTime = System.currentTimeMillis() - startTime;
                    totalTime += differenceTime;
                    if (pool.isTrace()) System.out.println(getName() + ":\tended in " + differenceTime / 1000d + 's');
                } else {
                    action.execute();
                }
            } else break;
        }
        // Reached only after the pool has run out of actions; it may trigger the pool's onFinish
        // on this thread.
        pool.onThreadFinished(this);
    }

    public long getTotalTime() {
        return totalTime;
    }
}
