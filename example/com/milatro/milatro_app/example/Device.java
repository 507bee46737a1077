/*
 * Drives the app inside Robolectric from a text script and prints what a user and the Flutter side
 * would observe after each step. main runs the nested JUnit class through JUnitCore. Its play
 * method installs printing observers on the LiveData singletons and serves the example folder over
 * a loopback HTTP server. It then calls step, settle and show, in that order, for each script
 * line. step changes shared state: the MainActivity controller, the lazily built messaging
 * service, and the foreground flag that setForeground also pushes into the ActivityManager shadow.
 * show prints the tray and started activities, and keeps two counters so each Dart message and
 * each queued background intent is printed only once.
 */
package com.milatro.milatro_app.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.service.notification.StatusBarNotification;

import androidx.lifecycle.LiveData;

import app.notify.LiveNotifications;
import app.notify.NotifyHelper;

import com.milatro.milatro_app.JlFirebaseMessagingService;
import com.milatro.milatro_app.MainActivity;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs the app under Robolectric and plays a script of user and push-service steps
 * (-Dscript=FILE), printing after each step what the user and the Flutter side would see.
 */
public final class Device {

    /**
     * Running Run through JUnitCore lets the Robolectric runner build the Android environment
     * before play starts. Every failure trace is printed, and the exit code is 0 only when the
     * whole script passed.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Run {
        /**
         * Matches one key=value argument. The lazy key stops at the first '='. The value is either
         * double-quoted (group 2, may hold spaces but no quote) or a bare run of non-spaces (group
         * 3). For title="Hi there" n=5 the matches are (title, Hi there, null) and (n, null, 5).
         */
        private static final Pattern ARG = Pattern.compile("(\\S+?)=(?:\"([^\"]*)\"|(\\S*))");
        private Application app;
        private ActivityController<MainActivity> activity;
        private JlFirebaseMessagingService service;
        /**
         * Mirrors the importance last given to setForeground. open reads it to decide whether a
         * running activity must be restarted and resumed.
         */
        private boolean foreground;
        /**
         * Number of entries in the messenger's sent list that show has already printed. Only
         * entries from this index on are new.
         */
        private int flutterSeen;
        /**
         * Number of intents queued on the Firebase background service that show has already
         * printed.
         */
        private int backgroundSeen;

        @Test
        public void play() throws Exception {
            app = RuntimeEnvironment.getApplication();
            // Starts as a cached process, so a push before any launch is handled as if the app
            // were in the background.
            setForeground(false);
            // Fresh LiveData instances with printing observers, so messages and tokens that reach
            // the Flutter side appear as "flutter <-" lines in the output.
            LiveData.remoteMessageInstance = new LiveData();
            LiveData.remoteMessageInstance.observers.add(m -> say("flutter <- onMessage " + new java.util.TreeMap<>(((RemoteMessage) m).getData())));
            LiveData.tokenInstance = new LiveData();
            LiveData.tokenInstance.observers.add(t -> say("flutter <- onTokenRefresh " + t));
            // Serves the example folder on loopback, as {server} in the script, for photo URLs.
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // Each request path is resolved under the example folder, so {server}/a.png serves
            // example/a.png. Port 0 lets the system pick a free port, which is read back just
            // below.
            server.createContext("/", x -> {
                byte[] body = Files.readAllBytes(Paths.get("example", x.getRequestURI().getPath()));
                x.sendResponseHeaders(200, body.length);
                x.getResponseBody().write(body);
                x.close();
            });
            server.start();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The script comes from the script property, or example/tour.txt without it. Each line
            // is trimmed and gets the server base before blank lines and # lines are skipped.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "example/tour.txt")))) {
                line = line.trim().replace("{server}", base);
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("\n> " + line);
                // The first run of whitespace splits the verb from the rest: "tap chat Reply all"
                // gives verb tap and rest "chat Reply all". A line with one word gets an empty
                // rest.
                String[] words = line.split("\\s+", 2);
                step(words[0], words.length > 1 ? words[1] : "");
                // settle lets the asynchronous work of the step finish before show reads the tray,
                // so each block of output belongs to that step.
                settle();
                show();
            }
        }

        /**
         * Carries out one script verb against the app. An unknown verb throws, which fails the
         * test and stops the rest of the script.
         */
        private void step(String verb, String rest) throws Exception {
            switch (verb) {
                case "launch":
                    // The same launcher intent the home screen would send. Its extras are typed,
                    // so bare numbers become ints.
                    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                    intent.putExtras(extras(rest, true));
                    open(intent);
                    break;
                case "home":
                    // Needs an earlier launch or tap that opened MainActivity, because activity is
                    // set only in open.
                    activity.pause().stop();
                    setForeground(false);
                    break;
                case "push":
                    // Push data is untyped: every value, numbers included, reaches
                    // onMessageReceived as a string.
                    service().onMessageReceived(new RemoteMessage(extras(rest, false)));
                    break;
                case "token":
                    service().onNewToken(rest.trim());
                    break;
                case "tap": {
                    // "tap TAG" fires the content intent. "tap TAG TITLE" fires every action whose
                    // title equals the rest exactly, so a title may contain spaces. With no
                    // matching action nothing is fired.
                    String[] parts = rest.split("\\s+", 2);
                    Notification n = notification(parts[0]);
                    if (parts.length == 1) {
                        fire(n.contentIntent);
                        // An auto-cancel notification is removed when its body is tapped, but not
                        // when one of its actions is tapped.
                        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) cancel(parts[0]);
                    } else {
                        for (Notification.Action a : n.actions) if (a.title.toString().equals(parts[1])) fire(a.actionIntent);
                    }
                    break;
                }
                case "swipe": {
                    Notification n = notification(rest.trim());
                    // Removed before the delete intent fires, as a swipe would do. The
                    // Notification was read first because it is no longer in the tray afterwards.
                    cancel(rest.trim());
                    if (n.deleteIntent != null) fire(n.deleteIntent);
                    break;
                }
                case "send": {
                    String[] parts = rest.split("\\s+", 2);
                    // Only receivers that the package manager resolves for the action get the
                    // broadcast, and each is called directly on this thread.
                    Intent broadcast = new Intent(parts[0]).putExtras(extras(parts.length > 1 ? parts[1] : "", true));
                    for (android.content.pm.ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(broadcast, 0)) {
                        say("broadcast to " + r.activityInfo.name);
                        receive(r.activityInfo.name, broadcast);
                    }
                    break;
                }
                case "flutter": {
                    // Calls the handler that the activity registered on the milatro/live_notify
                    // channel, as Dart would, with the method name from the script and no
                    // arguments. Needs an opened activity.
                    MethodChannel.MethodCallHandler handler = (MethodChannel.MethodCallHandler)
                            activity.get().flutterEngine.dartExecutor.binaryMessenger.handlers.get("milatro/live_notify");
                    handler.onMethodCall(new MethodCall(rest.trim(), null), new MethodChannel.Result() {
                        public void success(Object r) { say("dart <- " + rest.trim() + " = " + sorted(r)); }
                        public void error(String code, String message, Object details) { say("dart <- error " + code + " " + message); }
                        public void notImplemented() { say("dart <- notImplemented"); }
                    });
                    break;
                }
                case "prefs": {
                    String[] parts = rest.split("\\s+", 2);
                    SharedPreferences.Editor editor = app.getSharedPreferences(parts[0], Context.MODE_PRIVATE).edit();
                    // Values may be quoted or bare. The text true or false, quoted or not, is
                    // stored as a boolean, and anything else as a string.
                    Matcher m = ARG.matcher(parts.length > 1 ? parts[1] : "");
                    while (m.find()) {
                        String v = m.group(2) != null ? m.group(2) : m.group(3);
                        if (v.equals("true") || v.equals("false")) editor.putBoolean(m.group(1), Boolean.parseBoolean(v));
                        else editor.putString(m.group(1), v);
                    }
                    // commit writes synchronously, so the next step already reads the new values.
                    editor.commit();
                    break;
                }
                default:
                    throw new IllegalArgumentException("unknown step: " + verb);
            }
        }

        /** k=v pairs; in launch and send extras, a bare whole number is an int, as apps put them. */
        private static Bundle extras(String text, boolean typed) {
            Bundle b = new Bundle();
            Matcher m = ARG.matcher(text);
            while (m.find()) {
                // typed is true for launch and send. There, n=5 gives int 5, while n="5" and n=x
                // stay strings; for push, n=5 is the string 5. A bare number beyond int range
                // makes parseInt throw NumberFormatException.
                if (m.group(3) != null && typed && m.group(3).matches("-?\\d+")) b.putInt(m.group(1), Integer.parseInt(m.group(3)));
                else b.putString(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            }
            return b;
        }

        /**
         * Built and created on the first push or token step, then reused, so every message reaches
         * the same service instance.
         */
        private JlFirebaseMessagingService service() {
            if (service == null) service = Robolectric.buildService(JlFirebaseMessagingService.class).create().get();
            return service;
        }

        /** What the system does with an activity intent for MainActivity: create it, or deliver a new intent. */
        private void open(Intent intent) {
            // The first open runs the full create-start-resume setup. Later opens deliver
            // onNewIntent, and after home they also restart and resume, so the activity comes back
            // to the foreground.
            if (activity == null) {
                activity = Robolectric.buildActivity(MainActivity.class, intent).setup();
            } else {
                activity.newIntent(intent);
                if (!foreground) activity.restart().resume();
            }
            setForeground(true);
        }

        /** What the system does when a PendingIntent fires. */
        private void fire(PendingIntent pi) throws Exception {
            // Works on a copy of the saved intent, which must name a component, since its class
            // picks the route: a broadcast receiver, the single MainActivity through open, or a
            // fresh instance of any other activity, which is not kept.
            Intent intent = new Intent(shadowOf(pi).getSavedIntent());
            String target = intent.getComponent().getClassName();
            if (shadowOf(pi).isBroadcastIntent()) {
                receive(target, intent);
            } else if (target.equals(MainActivity.class.getName())) {
                open(intent);
            } else {
                Robolectric.buildActivity(Class.forName(target).asSubclass(android.app.Activity.class), intent).setup();
            }
        }

        /**
         * Creates the receiver with its no-argument constructor and calls onReceive at once, with
         * the Application as context.
         */
        private void receive(String receiverClass, Intent intent) throws Exception {
            ((BroadcastReceiver) Class.forName(receiverClass).getDeclaredConstructor().newInstance()).onReceive(app, intent);
        }

        private void setForeground(boolean foreground) {
            this.foreground = foreground;
            // The shadow's process list is replaced by one entry for this package, so code that
            // reads running app processes sees foreground or cached importance.
            ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
            p.processName = app.getPackageName();
            p.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(p));
        }

        /** Waits for the app's worker threads and main looper; steps are seconds apart, as a user's are. */
        private void settle() throws Exception {
            // Runs three rounds, because work finishing on one executor or on the looper can queue
            // more work on another. Waiting on an empty submitted task returns once that task has
            // run. Each round also moves the main looper clock one second, running posts that fall
            // due by then.
            for (int i = 0; i < 3; i++) {
                NotifyHelper.executor.submit(() -> { }).get();
                LiveNotifications.worker.submit(() -> { }).get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }

        private void show() {
            StatusBarNotification[] active = manager().getActiveNotifications();
            // Sorted by sort key, then by tag, for a stable order. String.valueOf turns a missing
            // key into "null" so it can be compared.
            Arrays.sort(active, Comparator.comparing((StatusBarNotification s) -> String.valueOf(s.getNotification().getSortKey()))
                    .thenComparing(s -> String.valueOf(s.getTag())));
            for (StatusBarNotification s : active) {
                Notification n = s.getNotification();
                StringBuilder line = new StringBuilder("tray [").append(s.getTag()).append(" #").append(s.getId())
                        .append(" ").append(n.getChannelId()).append("] ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                        .append(" | ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT))
                        .append(" | ").append(n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT));
                if ((n.flags & Notification.FLAG_ONGOING_EVENT) != 0) line.append(" | ongoing");
                String style = n.extras.getString(Notification.EXTRA_TEMPLATE);
                // Keeps the simple class name after '$': android.app.Notification$BigTextStyle
                // prints as BigTextStyle.
                if (style != null) line.append(" | ").append(style.substring(style.indexOf('$') + 1));
                Icon icon = n.getLargeIcon();
                if (icon != null) line.append(" | icon ").append(icon.getBitmap().getWidth()).append('x').append(icon.getBitmap().getHeight());
                if (n.actions != null) for (Notification.Action a : n.actions) line.append(" [").append(a.title).append("]");
                say(line.toString());
            }
            if (active.length == 0) say("tray empty");
            Intent started;
            // Drains every activity started since the last step. A chooser wraps the shared intent
            // in EXTRA_INTENT, so its text is printed, with line breaks shown as " / ".
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                say("started " + (inner != null ? "chooser: " + inner.getStringExtra(Intent.EXTRA_TEXT).replace("\n", " / ")
                        : started.getComponent() + " " + started.getExtras()));
            }
            if (activity != null) {
                // Only messages sent to Dart since the previous show, from index flutterSeen on,
                // are printed.
                List<Object[]> sent = activity.get().flutterEngine.dartExecutor.binaryMessenger.sent;
                for (; flutterSeen < sent.size(); flutterSeen++) say("dart <- " + sent.get(flutterSeen)[0] + " " + sorted(sent.get(flutterSeen)[1]));
            }
            List<Intent> queued = FlutterFirebaseMessagingBackgroundService.queued;
            for (; backgroundSeen < queued.size(); backgroundSeen++) {
                byte[] bytes = queued.get(backgroundSeen).getByteArrayExtra("notification");
                // The notification extra holds a marshalled RemoteMessage. After unmarshall the
                // data position must go back to 0 before createFromParcel reads it.
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                say("background service <- notification " + new java.util.TreeMap<>(RemoteMessage.CREATOR.createFromParcel(parcel).getData()));
                parcel.recycle();
            }
        }

        private static Object sorted(Object o) {
            // Maps become TreeMaps so their keys print in sorted order. A MethodCall prints as its
            // method name followed by its sorted arguments.
            if (o instanceof MethodCall) return ((MethodCall) o).method + " " + sorted(((MethodCall) o).arguments);
            return o instanceof java.util.Map ? new java.util.TreeMap<>((java.util.Map<?, ?>) o) : o;
        }

        private NotificationManager manager() {
            return app.getSystemService(NotificationManager.class);
        }

        private Notification notification(String tag) {
            // Returns the first active notification with this tag. If none has it, the call throws
            // and fails the script.
            for (StatusBarNotification s : manager().getActiveNotifications()) if (tag.equals(s.getTag())) return s.getNotification();
            throw new IllegalArgumentException("no notification tagged " + tag);
        }

        private void cancel(String tag) {
            // Cancels every active notification carrying the tag, whatever its id.
            for (StatusBarNotification s : manager().getActiveNotifications()) if (tag.equals(s.getTag())) manager().cancel(tag, s.getId());
        }

        private static void say(String text) {
            // Indented under the echoed "> line" so output stands apart from the script text.
            System.out.println("  " + text);
        }
    }
}
