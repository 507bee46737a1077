// Stand-in for an entry of an unidentified library job queue.
package futures;

public class QueuedTask {
    public final Runnable runnable;

    public QueuedTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
