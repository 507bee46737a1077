/*
 * Robolectric tests for the app's Android-side jobs. They cover MainActivity start-up
 * (notification channels, edge-to-edge window, the "milatro/live_notify" method channel), launch
 * data taken from intents, the push service's routing between Flutter and the background service,
 * and the receivers behind the live-match tray and notification actions. Tests drive the code
 * through the static TestTray helpers and check the results there, in shared preferences and in
 * static fields of the Firebase and LiveData classes. That shared static state is why setUp clears
 * it before every test. Method-channel calls go through call(), which hands back whatever the
 * handler answered.
 */
package com.milatro.milatro_app;

import static app.notify.TestTray.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;

import app.notify.LiveNotifications;
import app.notify.MatchNotifications;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * One-slot holder that the anonymous Result in call() can write into. It is never cleared, so
     * if a handler does not reply, call() returns the previous reply from the same test.
     */
    private final Object[] answer = new Object[1];

    @Before
    public void setUp() {
        // These statics outlive a test instance. The push test counts queued intents and reads
        // remoteMessageInstance, so leftovers from an earlier test would change its numbers.
        reset();
        FlutterFirebaseMessagingBackgroundService.queued.clear();
        LiveData.remoteMessageInstance = null;
        LiveData.tokenInstance = null;
    }

    /**
     * Looks up the handler registered for "milatro/live_notify" and invokes it directly with null
     * arguments. success gives the returned value, error gives the error code, and notImplemented
     * gives the string "notImplemented". Because answer[0] is read right after onMethodCall
     * returns, only a handler that replies before returning is seen.
     */
    private Object call(MainActivity a, String method) {
        ((MethodChannel.MethodCallHandler) a.flutterEngine.dartExecutor.binaryMessenger.handlers.get("milatro/live_notify"))
                .onMethodCall(new MethodCall(method, null), new MethodChannel.Result() {
                    public void success(Object r) { answer[0] = r; }
                    public void error(String code, String message, Object details) { answer[0] = code; }
                    public void notImplemented() { answer[0] = "notImplemented"; }
                });
        return answer[0];
    }

    /**
     * The match id is put as an int extra. The tests pass 0 to mean every match: stop with 0
     * clears the tray and mute with 0 cancels everything.
     */
    private static void receive(android.content.BroadcastReceiver r, String action, int matchId) throws Exception {
        r.onReceive(app(), new Intent(action).putExtra("match_id", matchId));
        settle();
    }

    /**
     * Replaces the shadow process list with one entry for this package. Code that checks the app's
     * process importance then sees either FOREGROUND or CACHED.
     */
    private static void foreground(boolean on) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.processName = app().getPackageName();
        p.importance = on ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(p));
    }

    /**
     * Each id gets a kickoff push with team names H and A. The tests then expect a tray entry
     * tagged "jl_m_<id>" with notification id 721000 plus the match id, for example 8 gives
     * "jl_m_8#721008".
     */
    private static void live(String... ids) throws Exception {
        for (String id : ids) push("type", "kickoff", "match_id", id, "home_name", "H", "away_name", "A");
    }

    @Test
    public void startCreatesChannelsEdgeToEdgeAndTheFlutterChannel() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager nm = manager();
        // The match channel must alert at high importance with vibration. The live tray channel is
        // also high importance and public on the lock screen, but has no vibration and no sound.
        NotificationChannel match = nm.getNotificationChannel("milatro_match");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, match.getImportance());
        assertTrue(match.shouldVibrate());
        NotificationChannel tray = nm.getNotificationChannel("milatro_live_tray");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, tray.getImportance());
        assertEquals(Notification.VISIBILITY_PUBLIC, tray.getLockscreenVisibility());
        assertFalse(tray.shouldVibrate());
        assertNull(tray.getSound());
        // ALWAYS is the value EdgeToEdgeImplApi30.applyToWindow writes. TRANSPARENT is 0, which
        // EdgeToEdgeImplApi29.scrim returns for the auto SystemBarStyle.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
                a.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(Color.TRANSPARENT, a.getWindow().getStatusBarColor());
        assertNotNull(a.liveNotifyChannel);
        // A method name the handler does not know must answer notImplemented rather than an error.
        assertEquals("notImplemented", call(a, "other"));
    }

    @Test
    public void coldStartLaunchIsPulledOnceWithLiveDetailsAndPayload() throws Exception {
        // Stored live item 42 supplies the team, league, minute and score details. The launch
        // payload stored under key "m42" supplies extra fields, including a blank value and a null
        // value.
        prefs("jl_live_notify", "items_json", "[{\"id\":42,\"homeName\":\"H\",\"awayName\":\"A\",\"leagueName\":\"L\","
                + "\"status\":\"2H\",\"elapsed\":60,\"goalsHome\":2,\"goalsAway\":1}]");
        prefs("jl_launch_payload", "m42", "{\"title\":\"T\",\"blank\":\" \",\"none\":null}");
        // jl_match_id is -1 and match_id is the padded string " 42 ". The expected id 42 shows
        // that a negative jl_match_id falls back to match_id, which is trimmed and parsed. The
        // route "Match" is expected back in lower case.
        Intent intent = new Intent().putExtra("jl_match_id", -1).putExtra("match_id", " 42 ").putExtra("jl_route", "Match");
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Map<?, ?> data = (Map<?, ?>) call(a, "getLaunchData");
        assertEquals("match", data.get("route"));
        assertEquals(42, data.get("match_id"));
        assertEquals("H", data.get("home_name"));
        assertEquals("A", data.get("away_name"));
        assertEquals("L", data.get("league_name"));
        assertEquals(60, data.get("minute"));
        // The score is built as goalsHome-goalsAway from the stored item: 2 and 1 give "2-1". The
        // minute is taken from elapsed, 60.
        assertEquals("2-1", data.get("score"));
        assertEquals("T", data.get("title"));
        // Pinning the map size at 11 makes any added or dropped key fail the test, not only the
        // keys checked above.
        assertEquals(11, data.size());
        // Launch data is consumed once: the stored payload is removed, jl_route is stripped from
        // the intent, and a second call returns null.
        assertNull(pref("jl_launch_payload", "m42"));
        assertFalse(a.getIntent().hasExtra("jl_route"));
        assertNull(call(a, "getLaunchData"));
    }

    @Test
    public void newIntentPushesOnLaunchWithMatchAndNewsIds() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        List<Object[]> sent = c.get().flutterEngine.dartExecutor.binaryMessenger.sent;
        c.newIntent(MatchNotifications.buildLaunchIntent(app(), "news", 77, null));
        c.newIntent(new Intent().putExtra("entity_id", 5L).putExtra("entity_type", "Match"));
        c.newIntent(new Intent().putExtra("match_id", "abc"));
        // Three intents but two sends: the third carries match_id "abc", which is not a number, so
        // no onLaunch is sent for it.
        assertEquals(2, sent.size());
        // Each sent entry holds the MethodCall at index 1.
        MethodCall news = (MethodCall) sent.get(0)[1];
        assertEquals("onLaunch", news.method);
        assertEquals(Map.of("route", "news", "match_id", 77), news.arguments);
        // entity_id given as the long 5 is expected back as the int 5, and entity_type "Match"
        // becomes route "match".
        assertEquals(Map.of("route", "match", "match_id", 5), ((MethodCall) sent.get(1)[1]).arguments);
    }

    @Test
    public void notifyMuteRouteMutesTheMatchOrClearsAll() throws Exception {
        live("8", "9");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.handleIntent(new Intent().putExtra("route", "notify_mute").putExtra("match_id", 9));
        settle();
        // Muting with an id mutes only match 9 and removes its entry, so only match 8's entry
        // (721008) stays in the tray.
        assertTrue(MatchNotifications.isMatchMuted(app(), 9));
        assertEquals(Collections.singletonList("jl_m_8#721008"), tags());
        // Without a match_id the mute route clears every tag and the stored live items.
        // launchRoute still records the route.
        a.handleIntent(new Intent().putExtra("route", "notify_mute"));
        assertTrue(tags().isEmpty());
        assertTrue(LiveNotifications.readItems(app()).isEmpty());
        assertEquals("notify_mute", a.launchRoute);
    }

    @Test
    public void pushesReachFlutterInTheForegroundOrTheBackgroundService() throws Exception {
        JlFirebaseMessagingService service = Robolectric.buildService(JlFirebaseMessagingService.class).create().get();
        // With the process marked cached, the push must be shown as a tray notification and also
        // queued for the background service.
        foreground(false);
        Bundle extras = new Bundle();
        extras.putString("type", "news");
        extras.putString("news_id", "3");
        extras.putString("gcm.n.title", "T");
        extras.putString("google.original_priority", "high");
        RemoteMessage message = new RemoteMessage(extras);
        service.onMessageReceived(message);
        settle();
        // A news push with news_id 3 is tagged "jl_n_900003", that is 900000 plus the news id, and
        // its title gets the newspaper prefix.
        assertEquals("📰 T", text(tagged("jl_n_900003"), Notification.EXTRA_TITLE));
        Intent work = FlutterFirebaseMessagingBackgroundService.queued.get(0);
        Parcel p = Parcel.obtain();
        byte[] bytes = work.getByteArrayExtra("notification");
        p.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 before
        // the message is rebuilt. The assertion shows that only the plain data keys survive; the
        // gcm. and google. keys are not in getData().
        p.setDataPosition(0);
        assertEquals(Map.of("type", "news", "news_id", "3"), RemoteMessage.CREATOR.createFromParcel(p).getData());
        // The "high" original priority is expected to reach the background service as a
        // high-priority flag.
        assertEquals(Boolean.TRUE, FlutterFirebaseMessagingBackgroundService.highPriority.get(0));
        foreground(true);
        service.onMessageReceived(message);
        service.onNewToken("tok");
        settle();
        assertSame(message, LiveData.remoteMessageInstance.value);
        assertEquals("tok", LiveData.tokenInstance.value);
        // Still one queued intent: in the foreground the message goes to
        // LiveData.remoteMessageInstance and the token to tokenInstance, not to the background
        // service.
        assertEquals(1, FlutterFirebaseMessagingBackgroundService.queued.size());
    }

    @Test
    public void pinTogglesAndPinnedMatchesSortFirst() throws Exception {
        live("1", "2");
        LiveMatchTickReceiver r = new LiveMatchTickReceiver();
        receive(r, "com.milatro.milatro_app.LIVE_PIN", 2);
        // pinned_ids keeps the pinned match ids as text; pinning match 2 stores "2".
        assertEquals("2", pref("jl_live_notify", "pinned_ids"));
        Notification pinned = tagged("jl_m_2");
        // Sort keys compare as strings, so "0-pin-2" sorts ahead of any "1-live-…" key. This is
        // what puts pinned matches first.
        assertEquals("0-pin-2", pinned.getSortKey());
        assertEquals("مثبّت · مباشر", text(pinned, Notification.EXTRA_SUB_TEXT));
        // Index 1 is the pin action. Once the match is pinned, its title changes to the unpin
        // label.
        assertEquals("إلغاء التثبيت", pinned.actions[1].title.toString());
        receive(r, "com.milatro.milatro_app.LIVE_PIN", 2);
        // A second pin on the same id unpins it, and pinned_ids becomes the empty string rather
        // than a missing key.
        assertEquals("", pref("jl_live_notify", "pinned_ids"));
        assertEquals("1-live-2", tagged("jl_m_2").getSortKey());
    }

    @Test
    public void stopMutesOneMatchOrClearsTheTray() throws Exception {
        live("1", "2");
        LiveMatchTickReceiver r = new LiveMatchTickReceiver();
        receive(r, "com.milatro.milatro_app.LIVE_STOP", 1);
        // Stopping match 1 removes only its entry and records "1" in the muted-match ids.
        assertEquals(Collections.singletonList("jl_m_2#721002"), tags());
        assertEquals("1", pref("jl_muted_matches", "ids"));
        receive(r, "com.milatro.milatro_app.LIVE_STOP", 0);
        assertTrue(tags().isEmpty());
        // stopped_at is read with default 0, so a positive value proves that stopping the whole
        // tray wrote a timestamp.
        assertTrue(app().getSharedPreferences("jl_live_notify", 0).getLong("stopped_at", 0) > 0);
    }

    @Test
    public void dismissRemembersOnlyMatchesThatAreNeitherLiveNorPinned() throws Exception {
        live("1");
        push("type", "upcoming", "match_id", "2", "home_name", "H", "away_name", "A");
        push("type", "upcoming", "match_id", "3", "home_name", "H", "away_name", "A");
        prefs("jl_live_notify", "pinned_ids", "3");
        LiveMatchTickReceiver r = new LiveMatchTickReceiver();
        // Match 1 is live, match 2 is upcoming, and match 3 is upcoming but pinned. Only match 2
        // should end up in cleared_ids.
        for (int id = 1; id <= 3; id++) receive(r, "com.milatro.milatro_app.LIVE_DISMISS", id);
        assertEquals("2", pref("jl_live_notify", "cleared_ids"));
        LiveNotifications.refreshNotifications(app());
        settle();
        // After a refresh, the cleared match stays hidden while the live match is drawn again.
        assertNull(tagged("jl_m_2"));
        assertNotNull(tagged("jl_m_1"));
    }

    @Test
    public void tickBootAndOtherActionsCancelTheTickAlarm() throws Exception {
        AlarmManager am = app().getSystemService(AlarmManager.class);
        for (String action : new String[]{"com.milatro.milatro_app.LIVE_TICK", Intent.ACTION_BOOT_COMPLETED, "x"}) {
            // The alarm uses request code 71002, the LIVE_TICK action and the same receiver class,
            // so the PendingIntent matches the one the receiver cancels. Each loop pass re-arms it
            // before delivering the next action.
            PendingIntent tick = PendingIntent.getBroadcast(app(), 71002, new Intent(app(), LiveMatchTickReceiver.class)
                    .setAction("com.milatro.milatro_app.LIVE_TICK"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            am.set(AlarmManager.RTC, 1000L, tick);
            new LiveMatchTickReceiver().onReceive(app(), new Intent(action));
            // The action is the assertion message, so a failure names which of the three actions
            // left the alarm scheduled.
            assertTrue(action, shadowOf(am).getScheduledAlarms().isEmpty());
        }
    }

    @Test
    public void muteActionMutesOneMatchOrCancelsEverything() throws Exception {
        live("4", "5");
        push("type", "goal", "match_id", "4", "title", "هدف");
        push("entity_type", "news", "entity_id", "9", "title", "خبر");
        NotifyActionReceiver r = new NotifyActionReceiver();
        receive(r, "jl_mute", 4);
        // Tags are sorted because tags() order is not fixed. Muting match 4 removes its live and
        // goal entries and leaves match 5 and the news item (900009).
        assertEquals(Arrays.asList("jl_m_5#721005", "jl_n_900009#900009"), tags().stream().sorted().toList());
        receive(r, "jl_mute", 0);
        assertTrue(tags().isEmpty());
    }

    @Test
    public void shareActionOpensTheChooserWithoutTheAppsOwnActivities() throws Exception {
        // A blank title is sent on purpose: the expected shared text begins with a fixed fallback
        // line rather than the blank title.
        new NotifyActionReceiver().onReceive(app(), new Intent("jl_share").putExtra("title", " ").putExtra("body", "B").putExtra("match_id", 7));
        Intent toSheet = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShareSheetActivity.class.getName(), toSheet.getComponent().getClassName());
        ShareSheetActivity sheet = Robolectric.buildActivity(ShareSheetActivity.class, toSheet).create().get();
        // ShareSheetActivity starts the chooser and finishes itself within onCreate.
        assertTrue(sheet.isFinishing());
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // The text is the title line, then the body, then the match link built from id 7.
        assertEquals("Scorely\nB\nhttps://scorely.example/match/7/", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Scorely", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The app's own two activities are excluded, so the app is not offered as a share target.
        Parcelable[] excluded = chooser.getParcelableArrayExtra(Intent.EXTRA_EXCLUDE_COMPONENTS);
        assertEquals(new ComponentName(app(), MainActivity.class), excluded[0]);
        assertEquals(new ComponentName(app(), ShareSheetActivity.class), excluded[1]);
    }
}
