/*
 * Handles the broadcast actions for live match notifications, and each action string picks one
 * branch that works through LiveNotifications and the "jl_live_notify" preferences. Pin and
 * dismiss keep comma-joined id sets under "pinned_ids" and "cleared_ids", which are read back with
 * LiveNotifications.readIdSet, and a pin change is followed by refreshNotifications. A null
 * action, LIVE_TICK, boot completed and any unknown action all end in cancelTickAlarm.
 */
package com.milatro.milatro_app;

import kotlin.collections.CollectionsKt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;

import app.notify.LiveNotifications;

public final class LiveMatchTickReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        // A null intent also lands here because its action is null, so every later branch can
        // safely call methods on intent.
        if (action == null) {
            LiveNotifications.cancelTickAlarm(context);
            return;
        }

        switch (action) {
            case "com.milatro.milatro_app.LIVE_TICK":
                LiveNotifications.cancelTickAlarm(context);
                break;

            case "com.milatro.milatro_app.LIVE_STOP": {
                // match_id defaults to 0 when absent, and any id that is not positive goes to the
                // stop-everything branch instead of muting a single match.
                int mid = intent.getIntExtra("match_id", 0);
                if (mid > 0) {
                    LiveNotifications.muteMatch(context, mid);
                } else {
                    LiveNotifications.clearAllNotifications(context);
                    // The stop time is written with apply, so it is stored asynchronously after
                    // the notifications are cleared.
                    context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE)
                        .edit()
                        .putLong("stopped_at", System.currentTimeMillis())
                        .apply();
                    AlarmManager am = context.getSystemService(AlarmManager.class);
                    if (am == null) return;
                    Intent tickIntent = new Intent(context, LiveMatchTickReceiver.class)
                        .setAction("com.milatro.milatro_app.LIVE_TICK");
                    // AlarmManager.cancel removes only alarms whose PendingIntent matches this one
                    // in target receiver, action and request code, so changing any of the three
                    // would miss an alarm set with the old values.
                    PendingIntent pi = PendingIntent.getBroadcast(
                        context, 71002, tickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    am.cancel(pi);
                }
                break;
            }

            case "com.milatro.milatro_app.LIVE_PIN": {
                int mid = intent.getIntExtra("match_id", 0);
                if (mid > 0) {
                    // Toggle the id in the pinned set.
                    Set<Integer> pinned = new LinkedHashSet<>(
                        LiveNotifications.readIdSet(context, "pinned_ids"));
                    // add returns false for an id that is already pinned, so a second press unpins
                    // it. removeClearedIds is called only for a newly pinned id.
                    if (!pinned.add(mid)) {
                        pinned.remove(mid);
                    } else {
                        LiveNotifications.removeClearedIds(context, SetsKt.setOf(mid));
                    }
                    // The set is joined with "," and no prefix, postfix or limit, so {12, 7} is
                    // stored as "12,7", with the LinkedHashSet keeping insertion order.
                    context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE)
                        .edit()
                        .putString("pinned_ids", CollectionsKt.joinToString(pinned, ",", "", "", -1, "...", null))
                        .apply();
                    LiveNotifications.refreshNotifications(context);
                }
                break;
            }

            case "com.milatro.milatro_app.LIVE_REPIN":
            case "com.milatro.milatro_app.LIVE_DISMISS": {
                // LIVE_REPIN and LIVE_DISMISS share this branch and behave the same way, and ids
                // that are not positive are ignored.
                int mid = intent.getIntExtra("match_id", 0);
                // Remember a dismissed id unless it is live or pinned.
                if (mid > 0
                        && !LiveNotifications.liveIds.contains(mid)
                        && !LiveNotifications.readIdSet(context, "pinned_ids").contains(mid)) {
                    Set<Integer> cleared = new LinkedHashSet<>(
                        LiveNotifications.readIdSet(context, "cleared_ids"));
                    // When add returns false the id was already cleared, so the preference write
                    // is skipped.
                    if (cleared.add(mid)) {
                        context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE)
                            .edit()
                            .putString("cleared_ids", CollectionsKt.joinToString(cleared, ",", "", "", -1, "...", null))
                            .apply();
                    }
                }
                break;
            }

            // Boot completed has no code of its own and falls through to the default branch.
            case Intent.ACTION_BOOT_COMPLETED:
            default:
                LiveNotifications.cancelTickAlarm(context);
                break;
        }
    }
}
