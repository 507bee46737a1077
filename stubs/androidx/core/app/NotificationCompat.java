// Stand-in for androidx NotificationCompat: its Builder and the styles the code sets on it.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public class NotificationCompat {
    public static class Builder {
        /** Template: icon, deleteIntent, vibrate, defaults and flags are read from it in build(). */
        public final Notification mNotification = new Notification();
        public CharSequence mContentTitle, mContentText, mSubText;
        public PendingIntent mContentIntent;
        public int mPriority;
        public boolean mShowWhen = true;
        public String mGroupKey, mSortKey, mCategory;
        public boolean mColorized, mColorizedSet;
        public int mColor, mVisibility;
        public Notification mPublicVersion;
        public RemoteViews mContentView, mBigContentView;
        public int mGroupAlertBehavior;
        public boolean mSilent;

        private final Context ctx;
        private final String channelId;
        private final ArrayList<Object[]> actions = new ArrayList<>();
        private Style style;
        private Bitmap largeIcon;

        public Builder(Context ctx, String channelId) {
            this.ctx = ctx;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /** Cuts to at most 5120 chars; null stays null. */
        public static CharSequence limitCharSequenceLength(CharSequence cs) {
            return cs != null && cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
        }

        /** Sets or clears mask in the template's flags. */
        public void setFlag(int mask, boolean on) {
            mNotification.flags = on ? mNotification.flags | mask : mNotification.flags & ~mask;
        }

        public Builder setLargeIcon(Bitmap icon) {
            largeIcon = icon;
            return this;
        }

        public Builder setStyle(Style st) {
            style = st;
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            actions.add(new Object[]{icon, intent, limitCharSequenceLength(title)});
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            Notification.Builder nb = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(ctx, channelId) : new Notification.Builder(ctx);
            nb.setWhen(mNotification.when).setShowWhen(mShowWhen).setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle).setContentText(mContentText).setSubText(mSubText)
                    .setContentIntent(mContentIntent).setDeleteIntent(mNotification.deleteIntent).setLargeIcon(largeIcon)
                    .setOngoing((mNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setOnlyAlertOnce((mNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                    .setAutoCancel((mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setPriority(mPriority).setGroup(mGroupKey).setSortKey(mSortKey).setCategory(mCategory)
                    .setColor(mColor).setVisibility(mVisibility).setPublicVersion(mPublicVersion)
                    .setVibrate(mNotification.vibrate).setDefaults(mNotification.defaults);
            if (Build.VERSION.SDK_INT >= 24) {
                nb.setCustomContentView(mContentView).setCustomBigContentView(mBigContentView);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                nb.setGroupAlertBehavior(mGroupAlertBehavior);
                if (mColorizedSet) {
                    nb.setColorized(mColorized);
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
            if (mSilent) {
                nb.setVibrate(null).setSound(null)
                        .setDefaults(mNotification.defaults & ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
                if (Build.VERSION.SDK_INT >= 26) {
                    if (TextUtils.isEmpty(mGroupKey)) {
                        nb.setGroup("silent");
                    }
                    nb.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);
                }
            }
            Notification n = nb.build();
            // Below API 24 the custom views are set as they are, whereas the library's
            // DecoratedCustomViewStyle first wraps them in its own decorated template.
            if (Build.VERSION.SDK_INT < 24) {
                if (mContentView != null) {
                    n.contentView = mContentView;
                }
                if (mBigContentView != null) {
                    n.bigContentView = mBigContentView;
                }
            }
            return n;
        }
    }

    /** The common base of the styles passed to Builder.setStyle. */
    public abstract static class Style {
        /** The platform style to set on the builder, or null when the level has none. */
        public abstract Notification.Style platform();
    }

    public static class BigPictureStyle extends Style {
        public IconCompat mPictureIcon;
        public CharSequence mSummaryText;
        public boolean mSummaryTextSet;
        private Bitmap mBigLargeIcon;
        private boolean mBigLargeIconSet;

        public BigPictureStyle() {
        }

        /** null hides the large icon while expanded. */
        public BigPictureStyle bigLargeIcon(Bitmap b) {
            mBigLargeIcon = b;
            mBigLargeIconSet = true;
            return this;
        }

        @Override
        public Notification.Style platform() {
            Notification.BigPictureStyle s = new Notification.BigPictureStyle().bigPicture(mPictureIcon == null ? null : mPictureIcon.bitmap);
            if (mBigLargeIconSet) {
                s.bigLargeIcon(mBigLargeIcon);
            }
            if (mSummaryTextSet) {
                s.setSummaryText(mSummaryText);
            }
            return s;
        }
    }

    public static class BigTextStyle extends Style {
        public CharSequence mBigText;

        public BigTextStyle() {
        }

        @Override
        public Notification.Style platform() {
            return new Notification.BigTextStyle().bigText(mBigText);
        }
    }

    public static class DecoratedCustomViewStyle extends Style {
        public DecoratedCustomViewStyle() {
        }

        /** Below API 24 there is no platform form: Builder.build() then sets the custom views directly. */
        @Override
        public Notification.Style platform() {
            return Build.VERSION.SDK_INT >= 24 ? new Notification.DecoratedCustomViewStyle() : null;
        }
    }
}
