// Stand-in for an unidentified Facebook SDK deferred static job; counts the runs.
package internal;

public class DeferredTask {
    public int calls;

    public static void runPending(DeferredTask task) {
        task.calls++;
    }
}
