// Stand-in for androidx NotificationManagerCompat.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    public final NotificationManager mNotificationManager;

    /**
     * This constructor is public here, whereas the library's is private and reached through
     * from(context).
     */
    public NotificationManagerCompat(Context ctx) {
        mNotificationManager = ctx.getSystemService(NotificationManager.class);
    }

    /** cancel(tag, id); the tag may be null. */
    public void cancel(String tag, int id) {
        mNotificationManager.cancel(tag, id);
    }

    public void notify(String tag, int id, Notification n) {
        mNotificationManager.notify(tag, id, n);
    }
}
