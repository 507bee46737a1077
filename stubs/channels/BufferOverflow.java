// Stand-in for kotlinx.coroutines.channels BufferOverflow, under the name the code uses.
package channels;

public enum BufferOverflow {
    SUSPEND, DROP_OLDEST, DROP_LATEST
}
