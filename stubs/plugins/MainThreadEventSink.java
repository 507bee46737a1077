// Stand-in for a Flutter plugin's MainThreadEventSink (the plugin's package is not known).
package plugins;

import java.util.ArrayList;
import java.util.List;

public class MainThreadEventSink {
    // The wrapped sink.
    public Object eventSink;
    // Events delivered to this sink, in order.
    public final List<Object> events = new ArrayList<>();

    public MainThreadEventSink(Object eventSink) { this.eventSink = eventSink; }

    public void success(Object event) { events.add(event); }
}
