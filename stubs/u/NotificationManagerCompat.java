// Stand-in for androidx NotificationManagerCompat.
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

    /** notify under another name. */
    public void b(String tag, int id, Notification n) {
        notify(tag, id, n);
    }
}
