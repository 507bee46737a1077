// Stand-in for Flutter DartMessenger.SerialTaskQueue, under the name the code uses.
package executors;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Only holds the executor, queue and flag, and never takes or runs a task itself, unlike the
 * library's queue, which drains its tasks one at a time onto the executor.
 */
public class OrderedExecutor {
    public final Executor delegate;
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean(false);

    public OrderedExecutor(Executor delegate) {
        this.delegate = delegate;
    }
}
