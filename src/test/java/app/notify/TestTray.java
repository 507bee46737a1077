/*
 * Gives the notification tests one place to clear the static state of LiveNotifications, drain its
 * two background executors and the main looper, deliver a push through the real messaging service,
 * and read back what reached the system tray and shared preferences. Tests call reset before their
 * work and settle after anything that queues work. push already delivers and settles in one step.
 * The tray readers then inspect the NotificationManager's active notifications.
 */
package app.notify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.milatro.milatro_app.JlFirebaseMessagingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared test helpers: the app's state, its worker threads and the notification tray. */
public final class TestTray {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Clears all four static collections so one test's pending, live, match or failure entries
     * cannot leak into the next test, since static state outlives each Robolectric test.
     */
    public static void reset() {
        LiveNotifications.pendingIds.clear();
        LiveNotifications.liveIds.clear();
        LiveNotifications.matchStates.clear();
        LiveNotifications.lastFailTime.clear();
    }

    /** Waits for the worker threads and runs the main looper, as time passing would. */
    public static void settle() throws Exception {
        // Three rounds, because work on one executor can post to the other executor or to the main
        // looper, which can post back again; each empty task awaited with get blocks until its
        // executor reaches it.
        for (int i = 0; i < 3; i++) {
            NotifyHelper.executor.submit(() -> { }).get();
            LiveNotifications.worker.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static HashMap<String, String> msg(String... keyValues) {
        HashMap<String, String> m = new HashMap<>();
        // Pairs consecutive arguments as key then value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value.
        for (int i = 0; i < keyValues.length; i += 2) m.put(keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** Delivers a push with this data to JlFirebaseMessagingService, then settles. */
    public static void push(String... keyValues) throws Exception {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
        // A fresh service instance is built and created for every push, so no per-instance state
        // carries from one push to the next.
        Robolectric.buildService(JlFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        settle();
    }

    public static List<String> tags() {
        List<String> tags = new ArrayList<>();
        // Each entry is rendered as tag#id, e.g. tag match with id 3 becomes match#3, and a
        // notification without a tag becomes null#3.
        for (StatusBarNotification s : manager().getActiveNotifications()) tags.add(s.getTag() + "#" + s.getId());
        return tags;
    }

    public static Notification tagged(String tag) {
        // Returns the first active notification whose tag equals the argument, or null if none
        // matches; the argument itself must not be null.
        for (StatusBarNotification s : manager().getActiveNotifications()) if (tag.equals(s.getTag())) return s.getNotification();
        return null;
    }

    public static String text(Notification n, String key) {
        CharSequence cs = n.extras.getCharSequence(key);
        // Extras may hold a String or styled text, so the value is read as a CharSequence and
        // flattened; a missing key gives null.
        return cs == null ? null : cs.toString();
    }

    public static List<String> actions(Notification n) {
        List<String> titles = new ArrayList<>();
        // Throws NullPointerException when the notification has no actions array.
        for (Notification.Action a : n.actions) titles.add(a.title.toString());
        return titles;
    }

    public static void prefs(String file, String key, String value) {
        // commit rather than apply, so the value is written before the code under test reads it.
        app().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String pref(String file, String key) {
        return app().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static NotificationManager manager() {
        return app().getSystemService(NotificationManager.class);
    }
}
