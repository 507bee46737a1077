// Stand-in for androidx NotificationCompat.DecoratedCustomViewStyle, under the name the code uses.
package k1;

import android.app.Notification;
import android.os.Build;

import u.Style;

public class a_2 extends Style {
    /** The int selects the class in a merged-class group; 1 is DecoratedCustomViewStyle. */
    public a_2(int kind) {
    }

    /** Below API 24 there is no platform form: j_2.b() then sets the custom views directly. */
    @Override
    public Notification.Style platform() {
        return Build.VERSION.SDK_INT >= 24 ? new Notification.DecoratedCustomViewStyle() : null;
    }
}
