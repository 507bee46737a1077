// Stand-in for kotlinx.coroutines Channel.CHANNEL_DEFAULT_CAPACITY, under the name the code uses.
package channels;

public final class BufferDefaults {
    /**
     * Fixed at 64 here; kotlinx reads it once from a system property, defaulting to 64.
     */
    public static int capacity = 64;
}
