// Stand-in for kotlinx.coroutines BufferedChannel, under the name the code uses.
package channels;

public class ChannelBuffer {
    public final int capacity;

    public ChannelBuffer(int capacity) {
        this.capacity = capacity;
    }
}
