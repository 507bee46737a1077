// Stand-in for a Facebook SDK app-events job guarded by CrashShield; counts the calls.
package events;

public class EventTask {
    public int calls;

    public void process() {
        calls++;
    }
}
