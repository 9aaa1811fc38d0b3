/*
 * Each worker thread takes the next index under the pool lock until the index passes the end of
 * the list. Each worker then calls onThreadFinished once. When finishedCount equals threadCount,
 * the pool prints its summary and runs onFinish. The verbosity setting decides whether runs are
 * timed and printed. awaitFinish lets a caller block until every thread has reported.
 */
package threads;

import java.util.ArrayList;

/**
 * Runs a list of Action across threadCount threads, each action exactly once; reset and
 * setActions let one pool run several lists in turn.
 */
public class ActionPool {
    /**
     * SILENT turns off timing and printing. QUIET prints only the final summary. VERBOSE adds one
     * line per finished thread. DEBUG also lets each worker print the start and end of every
     * action.
     */
    public static final int SILENT = -1;
    public static final int QUIET = 0;
    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    private ArrayList<Action> actions;
    private Action onFinish;
    private String poolName;
    private double totalProcessingTime;
    private long startTime;
    private int threadCount;
    private int priority;
    private int nextActionIndex;
    /**
     * Marked volatile so that awaitFinish, which reads it without the lock, sees increments made
     * inside onThreadFinished.
     */
    private volatile int finishedCount;
    private int verbosity;

    public ActionPool(String poolName, int threadCount) {
        this(new ArrayList<>(), poolName, threadCount, Thread.NORM_PRIORITY, SILENT);
    }

    public ActionPool(String poolName, int threadCount, int priority, int verbosity) {
        this(new ArrayList<>(), poolName, threadCount, priority, verbosity);
    }

    public ActionPool(ArrayList<Action> actions, String poolName, int threadCount) {
        this(actions, poolName, threadCount, Thread.NORM_PRIORITY, SILENT);
    }

    public ActionPool(ArrayList<Action> actions, String poolName, int threadCount, int priority, int verbosity) {
        this.actions = actions;
        this.poolName = poolName;
        this.threadCount = threadCount;
        this.priority = priority;
        this.verbosity = verbosity;

        reset();
    }

    /**
     * Must run before each start so indices begin at 0 and the finish count restarts.
     */
    public void reset() {
        // Starts at -1 because nextAction increments before it reads, so the first action handed
        // out has index 0.
        nextActionIndex = -1;
        finishedCount = 0;
        // Checks the whole list for nulls and throws NullPointerException naming the first null
        // index, before any worker can reach it.
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i) == null) {
                throw new NullPointerException("action " + i + " is not initialized");
            }
        }
    }

    public ActionPool start() {
        startTime = System.currentTimeMillis();
        for (int i = 0; i < threadCount; i++) {
            // Worker names are poolName-i; for example, pool "io" with threadCount 2 gets threads
            // "io-0" and "io-1".
            new ActionWorker(this, poolName + '-' + i, priority).start();
        }
        return this;
    }

    public void awaitFinish() {
        // Checks once per second. An interrupt is printed and the wait goes on, so this returns
        // only after every thread has reported.
        while (finishedCount != threadCount) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void onThreadFinished(ActionWorker worker) {
        finishedCount++;
        if (isEnabled()) {
            if (isVerbose())
                System.out.println(poolName + ":\tfinished [" + worker.getName() + "] (" + finishedCount + '/' + threadCount + ')' +
                        "\tprocessing time: " + worker.getTotalTime() / 1000L);
            // Workers time their actions only when logging is enabled, so totals build up only in
            // that case.
            totalProcessingTime += worker.getTotalTime();
        }
        if (finishedCount == threadCount) {
            if (isEnabled()) {
                // The factor is total processing time divided by wall time, cut to two decimals.
                // For example, 8000 ms of processing in 2500 ms of wall time gives (int)(3.2 *
                // 100) / 100 = 3.2.
                double differenceTime = System.currentTimeMillis() - startTime;
                System.out.println("ended all threads in " + differenceTime / 1000d + " seconds, total processing" +
                        " time: " + totalProcessingTime / 1000d + ", factor: " + (int) (totalProcessingTime / differenceTime * 100) / 100d);
            }
            // Runs on the thread of the last worker to finish, still holding the pool lock.
            fireOnFinish();
        }
    }

    public void fireOnFinish() {
        if (onFinish != null) onFinish.execute();
    }

    public void addAction(Runnable action) {
        actions.add(new Action(action));
    }

    public void addAction(Runnable action, String name) {
        actions.add(new Action(action, name));
    }

    public void setOnFinish(Runnable onFinished) {
        this.onFinish = new Action(onFinished);
    }

    public Action nextAction() {
        int result;
        synchronized (this) {
            // Only the increment is locked, which is enough for each index to go to exactly one
            // caller. Any index past the end returns null, which ends that worker's loop.
            result = ++nextActionIndex;
        }
        if (result < actions.size()) {
            // This label only applies if the action has none yet.
            actions.get(result).setLabel("action " + result);
            return actions.get(result);
        }
        return null;
    }

    public ActionPool setVerbosity(int mode) {
        this.verbosity = mode;
        return this;
    }

    public void setActions(ArrayList<Action> actions) {
        // Call reset afterwards so the index and finish count start over and the new list is
        // checked for nulls.
        this.actions = actions;
    }

    public boolean isEnabled() {
        return verbosity >= QUIET;
    }

    public boolean isVerbose() {
        return verbosity >= VERBOSE;
    }

    public boolean isTrace() {
        return verbosity >= DEBUG;
    }

    public int getFinishedCount() {
        return finishedCount;
    }
}
