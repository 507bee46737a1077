/*
 * Hosts the Flutter UI, sets up edge-to-edge windows and notification channels, and turns launch
 * intents from notifications into a route and a match id for Dart. handleIntent parses the intent
 * extras into launchRoute and launchMatchId. buildLaunchData then reads those fields, adds match
 * details from LiveNotifications.readItems and a one-shot payload from the "jl_launch_payload"
 * preferences, and resets the fields and the jl_ extras. onNewIntent runs the two in that order
 * and sends the result over the "milatro/live_notify" channel, which exists only after
 * configureFlutterEngine.
 */
package com.milatro.milatro_app;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterFragmentActivity;

import androidx.core.view.WindowCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;

import androidx.activity.EdgeToEdgeImplApi21;
import androidx.activity.EdgeToEdgeImplApi26;
import androidx.activity.EdgeToEdgeImplApi28;
import androidx.activity.EdgeToEdgeImplApi29;
import androidx.activity.EdgeToEdgeImplApi30;
import androidx.activity.SystemBarStyle;

import androidx.core.view.ViewCompat;

import java.util.Locale;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

import androidx.activity.EdgeToEdgeController;

import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister;
import kotlin.text.StringsKt;

import androidx.core.app.NotificationManagerCompat;

import app.notify.LiveNotifications;
import app.notify.MatchNotifications;

public final class MainActivity extends FlutterFragmentActivity {

    /**
     * Null until configureFlutterEngine runs, so onNewIntent checks it before invoking anything on
     * Dart.
     */
    public MethodChannel liveNotifyChannel;

    /**
     * Pending launch target: handleIntent sets it and buildLaunchData consumes and resets it, with
     * a null route and an id of 0 meaning nothing is pending.
     */
    public String launchRoute;
    public int    launchMatchId;

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        FlutterFragment fragment = flutterFragment;
        if (fragment == null) fragment = (FlutterFragment) getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        // With no fragment found, engineFromHost is false and plugins are registered. They are
        // skipped only when the fragment's engine comes from the host.
        boolean engineFromHost = fragment != null && fragment.delegate.isFlutterEngineFromHost;
        if (!engineFromHost) GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine);

        MethodChannel ch = new MethodChannel(
                flutterEngine.dartExecutor.binaryMessenger, "milatro/live_notify");
        // Dart calls on milatro/live_notify go to ChannelHandler, which receives this activity.
        ch.setMethodCallHandler(new ChannelHandler(24, this));

        this.liveNotifyChannel = ch;
    }

    /**
     * Value used when a string extra does not parse as an int. It is not positive, so that key is
     * skipped.
     */
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle icicle) {
        EdgeToEdgeController edgeToEdge;
        SystemBarStyle statusBarStyle = new SystemBarStyle();
        SystemBarStyle navigationBarStyle = new SystemBarStyle();
        View decorView = getWindow().getDecorView();

        // Picks the edge-to-edge implementation for the running API level, newest first: API 29
        // gets the Api29 variant and anything below 26 gets Api21.
        if (Build.VERSION.SDK_INT >= 30) {
            edgeToEdge = new EdgeToEdgeImplApi30();
        } else if (Build.VERSION.SDK_INT >= 29) {
            edgeToEdge = new EdgeToEdgeImplApi29();
        } else if (Build.VERSION.SDK_INT >= 28) {
            edgeToEdge = new EdgeToEdgeImplApi28();
        } else if (Build.VERSION.SDK_INT >= 26) {
            edgeToEdge = new EdgeToEdgeImplApi26();
        } else {
            edgeToEdge = new EdgeToEdgeImplApi21();
        }
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView,
                true, true);
        edgeToEdge.applyToWindow(getWindow());
        super.onCreate(icicle);

        // Only stores the launch target; nothing is sent to Dart from onCreate, and the fields
        // wait until buildLaunchData is called.
        handleIntent(getIntent());

        // Notification channels exist only from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(
                    NotificationManager.class);
            if (manager != null) {
                // Re-creating an existing channel id does not change its importance.
                NotificationChannel channel = new NotificationChannel(
                        "milatro_match",
                        "جدول لايف",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("تنبيهات المباريات والمتابعة");
                channel.enableVibration(true);
                channel.setShowBadge(true);
                manager.createNotificationChannel(channel);
            }
        }

        MatchNotifications.createLiveTrayChannel(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so buildLaunchData strips the extras
        // from this intent rather than from the earlier one.
        setIntent(intent);
        handleIntent(intent);
        MethodChannel ch = this.liveNotifyChannel;
        if (ch != null) {
            // buildLaunchData returns null when nothing is pending, and then no onLaunch call is
            // made.
            java.util.HashMap<String, Object> data = buildLaunchData();
            if (data != null) {
                ch.invokeMethod("onLaunch", data, null);
            }
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Reapplied after every resume, and insets are requested again so views receive them for
        // the edge-to-edge layout.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        android.view.View decorView = this.getWindow().getDecorView();
        ViewCompat.requestApplyInsets(decorView);
    }

    public final void handleIntent(Intent intent) {
        if (intent == null) return;

        int matchId = 0;
        {
            // Keys are tried in this order and the first positive value wins, so jl_match_id=0
            // with match_id="42" gives 42. Integer, Long and String values are read; strings are
            // trimmed and parsed, so " 42 " gives 42, while "abc" gives 0 and is skipped.
            String[] keys = { "jl_match_id", "jl_news_id", "match_id", "entity_id" };
            Bundle e = intent.getExtras();
            if (e != null) {
                int i = 0;
                outer:
                while (i < keys.length) {
                    Object number = e.get(keys[i]);
                    if (number instanceof Integer) {
                        if (((Number) number).intValue() > 0) {
                            matchId = ((Number) number).intValue();
                            break outer;
                        }
                    } else if (number instanceof Long) {
                        if (((Number) number).longValue() > 0) {
                            matchId = (int) ((Number) number).longValue();
                            break outer;
                        }
                    } else if (number instanceof String) {
                        String obj = StringsKt.trim((String) number).toString();
                        Integer parsed = StringsKt.toIntOrNull(obj);
                        int value = parsed != null ? parsed : DEFAULT_INT;
                        if (value > 0) {
                            matchId = value;
                            break outer;
                        }
                    }
                    i++;
                }
            }
        }

        String route = "";
        {
            // The first non-blank value wins. Any type is read through toString, then trimmed and
            // lowercased with Locale.ROOT so the result does not depend on the device language,
            // and " Match " becomes "match".
            String[] keys = { "jl_route", "route", "entity_type" };
            Bundle e = intent.getExtras();
            if (e != null) {
                int i = 0;
                outer:
                while (i < 3) {
                    Object value = e.get(keys[i]);
                    if (value != null) {
                        String obj = StringsKt.trim(value.toString()).toString();
                        Locale locale = Locale.ROOT;
                        String str = obj.toLowerCase(locale);
                        if (str.length() > 0) {
                            route = str;
                            break outer;
                        }
                    }
                    i++;
                }
            }
        }

        // A missing id or route leaves the earlier pending value in place instead of clearing it.
        if (matchId > 0) launchMatchId = matchId;
        if (route.length() > 0) {
            launchRoute = route;

            // notify_mute acts at once. With an id only that match is muted; without one all of
            // the app's notifications are cancelled and the live state is cleared.
            if (route.equals("notify_mute")) {
                if (matchId > 0) {
                    LiveNotifications.muteMatch(this, matchId);
                } else {
                    new NotificationManagerCompat(this).mNotificationManager.cancelAll();
                    LiveNotifications.clearAllNotifications(this);
                }
            }
        }
    }

    /**
     * Returns null when nothing is pending. Otherwise it consumes the pending target: it resets
     * the fields and strips the jl_route, jl_match_id and jl_news_id extras so the same launch is
     * not delivered twice. Only those extras are removed.
     */
    public final java.util.HashMap<String, Object> buildLaunchData() {
        java.util.HashMap<String, Object> data = new java.util.HashMap<>();

        String route   = launchRoute   != null ? launchRoute : "";
        int    matchId = launchMatchId;

        // With no route and no positive id the method returns before the reset below, so the
        // fields stay as they are.
        if (route.length() == 0 && matchId <= 0) return null;

        if (route.length() > 0) data.put("route", route);

        if (matchId > 0) {
            data.put("match_id", matchId);

            // Details are added only for the "match" route or when no route is set. Other routes
            // with an id get only route and match_id.
            if (route.equals("match") || route.length() == 0) {
                // Details of the match from the stored live items.
                org.json.JSONObject matchJson = null;
                Context appCtx = getApplicationContext();
                // Takes the first stored item whose "id" equals matchId. optInt gives 0 for a
                // missing id, which never matches because matchId is positive here.
                for (org.json.JSONObject obj : LiveNotifications.readItems(appCtx)) {
                    if (obj.optInt("id") == matchId) { matchJson = obj; break; }
                }
                java.util.Map<String, Object> liveExtra;
                if (matchJson == null) {
                    liveExtra = java.util.Collections.emptyMap();
                } else {
                    liveExtra = new java.util.HashMap<>();
                    String homeName   = matchJson.optString("homeName");
                    String awayName   = matchJson.optString("awayName");
                    String leagueName = matchJson.optString("leagueName");
                    String homeLogo   = matchJson.optString("homeLogo");
                    String awayLogo   = matchJson.optString("awayLogo");
                    String status     = matchJson.optString("status");
                    int    elapsed    = matchJson.optInt("elapsed", 0);
                    if (!StringsKt.isBlank(homeName)) liveExtra.put("home_name", homeName);
                    if (!StringsKt.isBlank(awayName)) liveExtra.put("away_name", awayName);
                    // The league name is put under both "league" and "league_name", and elapsed
                    // under both "elapsed" and "minute", but only when it is above 0.
                    if (!StringsKt.isBlank(leagueName)) {
                        liveExtra.put("league", leagueName);
                        liveExtra.put("league_name", leagueName);
                    }
                    if (!StringsKt.isBlank(homeLogo)) liveExtra.put("home_logo", homeLogo);
                    if (!StringsKt.isBlank(awayLogo)) liveExtra.put("away_logo", awayLogo);
                    if (!StringsKt.isBlank(status)) liveExtra.put("status", status);
                    if (elapsed > 0) {
                        liveExtra.put("elapsed", elapsed);
                        liveExtra.put("minute", elapsed);
                    }
                    Object goalsHome = matchJson.opt("goalsHome");
                    Object goalsAway = matchJson.opt("goalsAway");
                    // The score is set only when both goals are present and not JSON null, and
                    // each side goes through LiveNotifications.toIntValue, so 2 and 1 give "2-1".
                    if (goalsHome != null && !goalsHome.equals(org.json.JSONObject.NULL)
                            && goalsAway != null && !goalsAway.equals(org.json.JSONObject.NULL)) {
                        liveExtra.put("score", LiveNotifications.toIntValue(goalsHome) + "-"
                                + LiveNotifications.toIntValue(goalsAway));
                    }
                }
                data.putAll(liveExtra);

                // One-shot launch payload stored for this match.
                Map<String, Object> extra;
                Context prefsCtx = getApplicationContext();
                android.content.SharedPreferences prefs =
                    prefsCtx.getSharedPreferences("jl_launch_payload",
                                                  Context.MODE_PRIVATE);
                String key  = "m" + matchId;
                String json = prefs.getString(key, null);

                json = StringsKt.trim(json != null ? json : "").toString();

                if (json.length() == 0) {
                    extra = java.util.Collections.emptyMap();
                } else {
                    // The stored payload is removed before parsing, so it is delivered at most
                    // once. Malformed JSON is swallowed, leaving extra empty or partly filled.
                    prefs.edit().remove(key).apply();
                    extra = new java.util.HashMap<>();
                    try {
                        org.json.JSONObject payload = new org.json.JSONObject(json);
                        java.util.Iterator<String> it = payload.keys();
                        while (it.hasNext()) {
                            String k  = it.next();
                            Object o = payload.opt(k);
                            // JSON null values are dropped, while nested objects and arrays are
                            // kept as JSONObject and JSONArray values.
                            if (o != null && !o.equals(org.json.JSONObject.NULL))
                                extra.put(k, o);
                        }
                    } catch (Exception ignored) {}
                }
                // Payload entries are put after the live details, so a payload key such as
                // "status" overrides the stored item's value. Values whose string form is blank
                // are skipped.
                for (java.util.Map.Entry<String, Object> entry : extra.entrySet()) {
                    String k = entry.getKey();
                    Object v = entry.getValue();
                    if (!StringsKt.isBlank(v.toString()))
                        data.put(k, v);
                }
            }
        }

        // Consumes the pending target, so a second call returns null until handleIntent stores a
        // new one.
        launchRoute   = null;
        launchMatchId = 0;
        {
            Intent current = getIntent();
            if (current != null) current.removeExtra("jl_route");
        }
        {
            Intent current = getIntent();
            if (current != null) {
                current.removeExtra("jl_match_id");
                current.removeExtra("jl_news_id");
            }
        }

        return data.isEmpty() ? null : data;
    }
}
