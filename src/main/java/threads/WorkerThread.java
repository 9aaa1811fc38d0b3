/*
 * A worker thread that keeps taking indices from its WorkerPool and passing them to pool.process
 * until it gets -1. It then reports to onThreadFinished once. When pool logging is enabled, it
 * times each job into totalTime, and at trace level it prints each start and end.
 */
package threads;

public class WorkerThread extends Thread {
    private WorkerPool pool;
    private long totalTime;
    public WorkerThread(WorkerPool pool, String name, int priority) {
        this.pool = pool;
        setName(name);
        setPriority(priority);
    }

    @Override
    public void run() {
        int idx;
        while (true) {
            idx = pool.takeNextIndex();
            // Valid indices are never negative, so -1 serves only as the end marker.
            if (idx != -1) {
                if (pool.isEnabled()) {
                    long startTime = System.currentTimeMillis();
                    if (pool.isTrace()) System.out.println(getName() + ":\tstarted");
                    // An exception from the handler leaves run here, skipping onThreadFinished, so
                    // the pool never reaches its finish count.
                    pool.process(idx);
                    long differenceTime = System.currentTimeMillis() - startTime;
                    totalTime += differenceTime;
                    if (pool.isTrace()) System.out.println(getName() + ":\tended\t in " + differenceTime / 1000d + 's');
                } else {
                    pool.process(idx);
                }
            } else break;
        }
        // Reached only after the indices run out; it may run the pool's onFinish on this thread.
        pool.onThreadFinished(this);
    }

    public long getTotalTime() {
        return totalTime;
    }
}
