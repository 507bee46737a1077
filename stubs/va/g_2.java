// Stand-in for kotlinx.coroutines CancellableContinuationImpl, under the name the code uses.
package va;

import app.host.CallbackHost;

public class g_2 {
    public CallbackHost resumedOn;

    /** resumeUndispatched(dispatcher, Unit); records the dispatcher. */
    public void B(CallbackHost dispatcher) {
        resumedOn = dispatcher;
    }
}
