/*
 * Runs once to remove its id from the shared LiveNotifications.pendingIds collection; kind is
 * stored but never read by run.
 */
package app.timing;

import app.notify.LiveNotifications;

/**
 * Posted by LiveNotifications.addPendingId: takes the id back out of pendingIds 2.5 s later, so
 * the match can be dispatched again.
 */
public final class DelayedIdRemover implements Runnable {
    public final int id;
    public final int kind;

    public DelayedIdRemover(int id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LiveNotifications.pendingIds.remove(id);
    }
}
