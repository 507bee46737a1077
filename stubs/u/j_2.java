// Stand-in for androidx NotificationCompat.Builder, under the name the code uses.
package u;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class j_2 {
    /** Template: icon, deleteIntent, vibrate, defaults and flags are read from it in b(). */
    public final Notification K = new Notification();
    public CharSequence e, f, o;
    public PendingIntent g;
    public int k;
    public boolean l = true;
    public String s, u_3, y;
    public boolean w, x;
    public int A, B;
    public Notification C;
    public RemoteViews D, E;
    public int I;
    public boolean L;

    private final Context ctx;
    private final String channelId;
    private final ArrayList<Object[]> actions = new ArrayList<>();
    private Style style;
    private Bitmap largeIcon;

    public j_2(Context ctx, String channelId) {
        this.ctx = ctx;
        this.channelId = channelId;
        K.when = System.currentTimeMillis();
    }

    /** limitCharSequenceLength. */
    public static CharSequence c(CharSequence cs) {
        return cs != null && cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
    }

    /** setFlag on the template's flags. */
    public void d(int mask, boolean on) {
        K.flags = on ? K.flags | mask : K.flags & ~mask;
    }

    public j_2 e(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    public j_2 g(Style st) {
        style = st;
        return this;
    }

    /** addAction; note the order (icon, intent, title). */
    public j_2 a(int icon, PendingIntent intent, CharSequence title) {
        actions.add(new Object[]{icon, intent, c(title)});
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification b() {
        Notification.Builder nb = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(ctx, channelId) : new Notification.Builder(ctx);
        nb.setWhen(K.when).setShowWhen(l).setSmallIcon(K.icon)
                .setContentTitle(e).setContentText(f).setSubText(o)
                .setContentIntent(g).setDeleteIntent(K.deleteIntent).setLargeIcon(largeIcon)
                .setOngoing((K.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((K.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((K.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setPriority(k).setGroup(s).setSortKey(u_3).setCategory(y)
                .setColor(A).setVisibility(B).setPublicVersion(C)
                .setVibrate(K.vibrate).setDefaults(K.defaults);
        if (Build.VERSION.SDK_INT >= 24) {
            nb.setCustomContentView(D).setCustomBigContentView(E);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            nb.setGroupAlertBehavior(I);
            if (x) {
                nb.setColorized(w);
            }
        }
        for (Object[] act : actions) {
            int icon = (Integer) act[0];
            nb.addAction((Build.VERSION.SDK_INT >= 23
                    ? new Notification.Action.Builder(icon == 0 ? null : Icon.createWithResource(ctx, icon),
                            (CharSequence) act[2], (PendingIntent) act[1])
                    : new Notification.Action.Builder(icon, (CharSequence) act[2], (PendingIntent) act[1])).build());
        }
        Notification.Style platformStyle = style == null ? null : style.platform();
        if (platformStyle != null) {
            nb.setStyle(platformStyle);
        }
        // Silent as NotificationCompat does it: no sound or vibration, only the group summary alerts.
        if (L) {
            nb.setVibrate(null).setSound(null)
                    .setDefaults(K.defaults & ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
            if (Build.VERSION.SDK_INT >= 26) {
                if (TextUtils.isEmpty(s)) {
                    nb.setGroup("silent");
                }
                nb.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);
            }
        }
        Notification n = nb.build();
        if (Build.VERSION.SDK_INT < 24) {
            if (D != null) {
                n.contentView = D;
            }
            if (E != null) {
                n.bigContentView = E;
            }
        }
        return n;
    }
}
