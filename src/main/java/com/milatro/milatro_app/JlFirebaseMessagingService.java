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

import com.google.firebase.messaging.RemoteMessage;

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
            for (Map.Entry<String, String> e : message.getData().entrySet()) {
                raw.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            RemoteMessage.Notification n = message.getNotification();
            if (n != null) {
                // putIfAbsent means a title or body already sent in the data payload wins over the
                // notification block.
                if (n.title != null) raw.putIfAbsent("title", n.title);
                if (n.body != null) raw.putIfAbsent("body", n.body);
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
                if (androidx.lifecycle.LiveData.remoteMessageInstance == null)
                    androidx.lifecycle.LiveData.remoteMessageInstance = new androidx.lifecycle.LiveData();
                androidx.lifecycle.LiveData.remoteMessageInstance.postValue(message);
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

            // Only PRIORITY_HIGH counts; normal and unknown priorities are not high.
            boolean isHighPriority = message.getOriginalPriority() == RemoteMessage.PRIORITY_HIGH;
            FlutterFirebaseMessagingBackgroundService.enqueueMessageProcessing(
                    this, intent, isHighPriority);
            }
        } catch (Exception e) {
            Log.w("JlFcmService", "flutter forward failed: " + e.getMessage());
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Created on first use; every new token is then passed to it.
        if (androidx.lifecycle.LiveData.tokenInstance == null)
            androidx.lifecycle.LiveData.tokenInstance = new androidx.lifecycle.LiveData();
        androidx.lifecycle.LiveData.tokenInstance.postValue(token);
    }
}
