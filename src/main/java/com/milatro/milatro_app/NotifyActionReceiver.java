/*
 * Handles notification action broadcasts and ignores any other action. "jl_mute" mutes one match
 * or, without a positive match_id, cancels all of the app's notifications, clears the live state
 * and records a stop time. "jl_share" opens ShareSheetActivity with the title, body and match id
 * taken from the intent.
 */
package com.milatro.milatro_app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import app.notify.LiveNotifications;

public final class NotifyActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        {
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case "jl_mute": {
                    int  mid      = intent.getIntExtra("match_id", 0);
                    if (mid > 0) {
                        LiveNotifications.muteMatch(context, mid);
                    } else {
                        // cancelAll runs first; then the live state is cleared, the stop time is
                        // saved and the untagged notification with id 71001 is cancelled.
                        new NotificationManagerCompat(context).mNotificationManager.cancelAll();
                        LiveNotifications.clearAllNotifications(context);
                        android.content.SharedPreferences prefs = context.getSharedPreferences("jl_live_notify", android.content.Context.MODE_PRIVATE);
                        prefs.edit().putLong("stopped_at", System.currentTimeMillis()).apply();
                        new NotificationManagerCompat(context).cancel(null, 71001);
                    }
                    break;
                }
                case "jl_share": {
                    android.content.Intent shareIntent = new android.content.Intent(context, ShareSheetActivity.class);
                    String title = intent.getStringExtra("title");
                    // A null title or body becomes "", so the share activity always receives
                    // strings.
                    shareIntent.putExtra("title", title != null ? title : "");
                    String body  = intent.getStringExtra("body");
                    shareIntent.putExtra("body", body  != null ? body  : "");
                    shareIntent.putExtra("match_id",
                        intent.getIntExtra("match_id", 0));
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
                    // context, and a failure to start is ignored.
                    shareIntent.addFlags(
                        android.content.Intent.FLAG_ACTIVITY_NEW_TASK |
                        android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    try {
                        context.startActivity(shareIntent);
                    } catch (Exception ignored) {}
                    break;
                }
            }
        }
    }
}
