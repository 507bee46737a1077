// Stand-in for kotlin.io.CloseableKt, under the name the code uses.
package z2;

import java.io.Closeable;
import kotlin.io.CloseableKt;

public final class StreamCloser {
    public static void closeFinally(Closeable closeable, Throwable cause) { CloseableKt.closeFinally(closeable, cause); }
}
