/*
 * Callback a WorkerPool calls with each job index from 0 to jobCount - 1, possibly from several
 * threads at the same time.
 */
package threads;

public interface IndexHandler {
    void process(int idx);
}
