// Stand-in for kotlinx.coroutines ConflatedBufferedChannel, under the name the code uses.
package channels;

public class OverflowChannel extends ChannelBuffer {
    public final BufferOverflow onBufferOverflow;

    public OverflowChannel(int capacity, BufferOverflow onBufferOverflow) {
        super(capacity);
        // No checks here; ConflatedBufferedChannel requires a capacity of at least 1 and rejects
        // SUSPEND.
        this.onBufferOverflow = onBufferOverflow;
    }
}
