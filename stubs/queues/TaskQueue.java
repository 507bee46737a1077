// Stand-in for an unidentified library queue of pending jobs that stops on a recorded failure.
package queues;

import java.util.ArrayList;

import futures.QueuedTask;

public class TaskQueue {
    public final ArrayList<QueuedTask> pending = new ArrayList<>();
    public Object failure;
}
