/*
 * Defers delivery of a sign-in request: a runnable captures the owning session, the request and a
 * kind tag, and on run passes the request to the callback the session returns at that moment.
 */
package app.signin;

import app.request.SignInRequest;

// Hands the request to the session's callback; every kind does the same.
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final SignInSession owner;
    public final SignInRequest request;

    /**
     * The callback is not captured here; run asks the owner for it each time it executes, so it
     * uses whatever the session returns then.
     */
    public DeferredRunnable(SignInSession owner, SignInRequest request, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                owner.callback().deliver(this.request);
                return;
            }
            case 1: {
                owner.callback().deliver(this.request);
                return;
            }
            default: {
                owner.callback().deliver(this.request);
                return;
            }
        }
    }
}
