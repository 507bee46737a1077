// Stand-in for androidx NotificationCompat.BigPictureStyle, under the name the code uses.
package u;

import android.app.Notification;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.IconCompat;

public class g_2 extends Style {
    public IconCompat e;
    public CharSequence c;
    public boolean d;
    private Bitmap bigLargeIcon;
    private boolean bigLargeIconSet;

    public g_2() {
    }

    /** bigLargeIcon: null hides the large icon while expanded. */
    public g_2 g(Bitmap b) {
        bigLargeIcon = b;
        bigLargeIconSet = true;
        return this;
    }

    @Override
    public Notification.Style platform() {
        Notification.BigPictureStyle s = new Notification.BigPictureStyle().bigPicture(e == null ? null : e.bitmap);
        if (bigLargeIconSet) {
            s.bigLargeIcon(bigLargeIcon);
        }
        if (d) {
            s.setSummaryText(c);
        }
        return s;
    }
}
