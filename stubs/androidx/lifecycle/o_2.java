// Stand-in for androidx LifecycleRegistry, under its R8 name; records the handled events.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class o_2 {
    public final List<g_2> events = new ArrayList<>();

    public void e(g_2 event) {
        events.add(event);
    }
}
