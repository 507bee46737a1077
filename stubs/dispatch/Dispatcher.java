// Stand-in for the guard a queued job is handed to (shape of datatransport SynchronizationGuard); keeps what it gets.
package dispatch;

import java.util.ArrayList;
import java.util.List;

import results.ResultTask;

public class Dispatcher {
    public final List<ResultTask> submitted = new ArrayList<>();

    public void submit(ResultTask task) {
        submitted.add(task);
    }
}
