// Stand-in for androidx NotificationCompat.Style, the common base of the styles the code passes to j_2.g.
package u;

import android.app.Notification;

public abstract class Style {
    /** The platform style to set on the builder, or null when the level has none. */
    public abstract Notification.Style platform();
}
