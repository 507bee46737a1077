// Stand-in for a Flutter plugin MainThreadEventSink, under the name the code uses.
package k9;

import java.util.ArrayList;
import java.util.List;

public class l_2 {
    // The wrapped sink.
    public Object b;
    // Events delivered to this sink, in order.
    public final List<Object> events = new ArrayList<>();

    public l_2(Object delegate) { b = delegate; }

    public void b(Object event) { events.add(event); }
}
