// Stand-in for androidx NotificationManagerCompat (also named u.i0_2 in the code).
package u;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    public final NotificationManager b;

    public NotificationManagerCompat(Context ctx) {
        b = ctx.getSystemService(NotificationManager.class);
    }

    /** cancel(tag, id); the tag may be null. */
    public void a(int id, String tag) {
        b.cancel(tag, id);
    }

    public void notify(String tag, int id, Notification n) {
        b.notify(tag, id, n);
    }

    /** notify under the name the u.i0_2 callers use. */
    public void b(String tag, int id, Notification n) {
        notify(tag, id, n);
    }
}
