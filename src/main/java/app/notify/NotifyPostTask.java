/*
 * Carries a notification built by NotifyHelper.showNotification and posts it through
 * NotificationManagerCompat, with a tag chosen by the news flag. It first vibrates when the kind's
 * category is goals. A SecurityException from posting is swallowed, and Unit is returned either
 * way, as Function0 requires.
 */
package app.notify;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Posts one built notification. NotifyHelper calls invoke() directly only on the main looper;
 * otherwise it hands the task to mainHandler.
 */
public final class NotifyPostTask implements Function0<Object> {
    public final String kind;
    public final Context context;
    public final boolean news;
    public final int notifyId;
    public final int matchId;
    public final Notification notification;

    public NotifyPostTask(String kind, Context context, boolean isNews, int id, int matchId, Notification notification) {
        this.kind = kind;
        this.context = context;
        this.news = isNews;
        this.notifyId = id;
        this.matchId = matchId;
        this.notification = notification;
    }

    @Override
    public final Object invoke() {
        String kind = this.kind;
        Context ctx = this.context;
        boolean isNews = this.news;
        int id = this.notifyId;
        int matchId = this.matchId;
        Notification notification = this.notification;
        if (MatchNotifications.toEventCategory(kind).equals("goals")) {
            MatchNotifications.vibrate(ctx);
        }
        try {
            // All notifications of one match share the tag jl_evt_ plus matchId, so the derived
            // id, whose last digit is the slot, decides which of them replace one another. News
            // uses jl_n_ plus its own id.
            String postTag = isNews ? "jl_n_" + id : "jl_evt_" + matchId;
            new NotificationManagerCompat(ctx).notify(postTag, id, notification);
            return Unit.INSTANCE;
        } catch (SecurityException unused) {
            return Unit.INSTANCE;
        }
    }
}
