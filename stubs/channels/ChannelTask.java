// Stand-in for an unidentified library object whose flush() runs as a posted job; counts the calls.
package channels;

public class ChannelTask {
    public int calls;

    public void flush() {
        calls++;
    }
}
