// Stand-in for kotlinx.coroutines CancellableContinuationImpl.
package kotlinx.coroutines;

import app.host.CallbackHost;

public class CancellableContinuationImpl {
    public CallbackHost resumedOn;

    /** resumeUndispatched(dispatcher, Unit); records the dispatcher. */
    public void resumeUndispatched(CallbackHost dispatcher) {
        resumedOn = dispatcher;
    }
}
