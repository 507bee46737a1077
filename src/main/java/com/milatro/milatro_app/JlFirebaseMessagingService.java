package com.milatro.milatro_app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n7.Notification;
import n7.RemoteMessage;

import app.notify.LiveNotifications;
import app.notify.NotifyHelper;

/**
 * FCM entry point: every push first updates the live tray, then is forwarded to
 * Flutter, either to the foreground listener or to the background isolate service.
 */
public final class JlFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The tray stage and the Flutter stage have separate try blocks. A failure while building the
     * tray never stops the message reaching Flutter, and neither failure escapes this method.
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // 1) Tray: hand the message data to the live notification handlers.
        // Title/body of the notification block are copied into the data map when absent.
        try {
            // Null data values become "", so the handlers never see a null value.
            HashMap<String, String> raw = new HashMap<>();
            for (Map.Entry<String, String> e : message.b().entrySet()) {
                raw.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            Notification n = message.d();
            if (n != null) {
                // putIfAbsent means a title or body already sent in the data payload wins over the
                // notification block.
                if (n.a != null) raw.putIfAbsent("title", n.a);
                if (n.d != null) raw.putIfAbsent("body", n.d);
            }
            LiveNotifications.applyScoreUpdate(getApplicationContext(), raw);
            // applyScoreUpdate runs for every message. NotifyHelper.onMessage runs only when
            // handleMatchEvent returns false.
            if (!LiveNotifications.handleMatchEvent(getApplicationContext(), raw)) {
                NotifyHelper.onMessage(getApplicationContext(), raw);
            }
        } catch (Exception e) {
            Log.w("JlFcmService", "live tray handle failed: " + e.getMessage());
        }

        // 2) Flutter: if the app process is in the foreground, post the message to the
        //    foreground listener; otherwise hand it to the background isolate service.
        try {
            // This stays false if the process list cannot be read, so any lookup error sends the
            // message down the background path.
            boolean fgHint = false;
            Context appContext = getApplicationContext();
            try {
                ActivityManager am = (ActivityManager)
                        appContext.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    List<ActivityManager.RunningAppProcessInfo> procs =
                            am.getRunningAppProcesses();
                    if (procs != null) {
                        String pkg = appContext.getPackageName();
                        for (ActivityManager.RunningAppProcessInfo p : procs) {
                            // Only the process named exactly like the package, at
                            // IMPORTANCE_FOREGROUND, counts. Visible or lower importance goes to
                            // the background service.
                            if (android.text.TextUtils.equals(p.processName, pkg)
                                    && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                fgHint = true; break;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {}

            if (fgHint) {
                if (androidx.lifecycle.u_2.l_3 == null)
                    androidx.lifecycle.u_2.l_3 = new androidx.lifecycle.u_2();
                androidx.lifecycle.u_2.l_3.h(message);
            } else {
            Intent intent = new Intent(this, FlutterFirebaseMessagingBackgroundService.class);

            // The message travels as marshalled Parcel bytes under "notification". The parcel is
            // recycled even if writing it throws.
            Parcel parcel = Parcel.obtain();
            try {
                message.writeToParcel(parcel, 0);
                intent.putExtra("notification", parcel.marshall());
            } finally {
                parcel.recycle();
            }

            // This is true only when e() returns exactly 1.
            boolean isOnDemand = message.e() == 1;
            FlutterFirebaseMessagingBackgroundService.d(
                    this, intent, isOnDemand);
            }
        } catch (Exception e) {
            Log.w("JlFcmService", "flutter forward failed: " + e.getMessage());
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Created on first use; every new token is then passed to it.
        if (androidx.lifecycle.u_2.m == null)
            androidx.lifecycle.u_2.m = new androidx.lifecycle.u_2();
        androidx.lifecycle.u_2.m.h(token);
    }
}
