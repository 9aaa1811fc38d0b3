/*
 * Uses the same scheme as ActionPool, but the jobs are the indices 0 to jobCount - 1, all passed
 * to one IndexHandler. Threads take indices until takeNextIndex returns -1. Each thread then calls
 * onThreadFinished, and the last one prints the summary and runs onFinish. nextIndex is set only
 * in the constructor, so an instance hands out its indices just once.
 */
package threads;

public class WorkerPool {
    private IndexHandler handler;
    private Runnable onFinish;
    private String name;
    private double totalTime;
    private long startTime;
    private int jobCount;
    private int threadCount;
    private int priority;
    private int nextIndex;
    /**
     * Read and changed only inside the synchronized onThreadFinished.
     */
    private int finishedCount;
    private int verbosity;

    public WorkerPool(IndexHandler handler, int jobCount, String name, int threadCount) {
        this(handler, jobCount, name, threadCount, Thread.NORM_PRIORITY, -1);
    }

    public WorkerPool(IndexHandler handler, int jobCount, String name, int threadCount, int priority, int verbosity) {
        this.handler = handler;
        this.name = name;
        this.jobCount = jobCount;
        this.threadCount = threadCount;
        this.priority = priority;
        this.verbosity = verbosity;
        // Starts at -1 so the first pre-increment yields index 0. Nothing resets it, so a second
        // start hands out no indices.
        nextIndex = -1;
        finishedCount = 0;
    }

    public WorkerPool start() {
        startTime = System.currentTimeMillis();
        for (int i = 0; i < threadCount; i++) {
            new WorkerThread(this, name + '-' + i, priority).start();
        }
        return this;
    }

    public synchronized void onThreadFinished(WorkerThread thread) {
        finishedCount++;
        if (isEnabled()) {
            if (isVerbose())
                System.out.println(name + ":\tfinished [" + thread.getName() + "] (" + finishedCount + '/' + threadCount + ")" +
                        "\tprocessing time: " + thread.getTotalTime() / 1000L);
            totalTime += thread.getTotalTime();
        }
        if (finishedCount == threadCount) {
            if (isEnabled()) {
                double differenceTime = System.currentTimeMillis() - startTime;
                // Factor example: 3000 ms of processing over 1000 ms of wall time gives 3.0.
                System.out.println("ended all threads in " + differenceTime / 1000d + " seconds, total processing" +
                        " time: " + totalTime / 1000d + ", factor: " + (int) (totalTime / differenceTime * 100) / 100d);
            }
            // Runs on the thread of the last worker to finish, while it holds this pool's lock.
            if (onFinish != null) onFinish.run();
        }
    }

    public void process(int idx) {
        handler.process(idx);
    }

    public int takeNextIndex() {
        int result;
        synchronized (this) {
            // For example, with jobCount 3, calls return 0, 1 and 2, and every later call from any
            // thread returns -1.
            result = ++nextIndex;
        }
        if (result < jobCount) return result;
        return -1;
    }

    public WorkerPool setOnFinish(Runnable onFinished) {
        this.onFinish = onFinished;
        return this;
    }

    public WorkerPool setVerbosity(int verbosity) {
        this.verbosity = verbosity;
        return this;
    }

    public boolean isEnabled() {
        // A verbosity of -1, the default of the short constructor, turns off timing and all
        // printing.
        return verbosity >= 0;
    }

    public boolean isVerbose() {
        return verbosity >= 1;
    }

    public boolean isTrace() {
        return verbosity >= 2;
    }
}
