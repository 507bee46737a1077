// Stand-in for androidx LifecycleRegistry; records the handled events.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
    public final List<Lifecycle.Event> events = new ArrayList<>();

    public void handleLifecycleEvent(Lifecycle.Event event) {
        // Only appends here; androidx's registry moves its state, dispatches to observers and
        // requires the main thread.
        events.add(event);
    }
}
