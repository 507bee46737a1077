// Stand-in for androidx NotificationCompat.BigTextStyle, under the name the code uses.
package u;

import android.app.Notification;

public class h_2 extends Style {
    public CharSequence f;

    /** The int selects the class in a merged-class group; 0 is BigTextStyle. */
    public h_2(int kind) {
    }

    @Override
    public Notification.Style platform() {
        return new Notification.BigTextStyle().bigText(f);
    }
}
