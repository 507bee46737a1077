// Stand-in for share_plus ShareSuccessManager, under the name the code uses.
package app.state;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShareState {
    /** isCalledBack: true when no share is waiting for its result. */
    public final AtomicBoolean finished = new AtomicBoolean(true);
    /** The pending MethodChannel.Result. */
    public Object pending;
}
