/*
 * Packs one deferred action into a Runnable: the constructor stores an integer kind plus two
 * operands, and run() switches on kind, casts target and arg to the types that branch expects and
 * performs the step. Most branches are a single forwarding call: to a Flutter event sink, the
 * Firebase Messaging background executor, a Crashlytics/datatransport upload, a coroutine
 * continuation, a font callback, a webview JavaScript channel or a JobService. Kind 6 is the large
 * one: it syncs tray notifications for a list of match JSON objects against state kept in
 * LiveNotifications and shared preferences. No branch keeps state in this object between runs.
 */
package app.task;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.RemoteViews;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.crashlytics.internal.send.ReportQueue;
import com.milatro.milatro_app.LiveMatchTickReceiver;
import com.milatro.milatro_app.R;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import j0.e_2;
import j0.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.CancellableContinuationImpl;

import plugins.MainThreadEventSink;

import io.flutter.plugin.common.BasicMessageChannel;
import n7.o_2;

import org.json.JSONObject;

import com.google.android.datatransport.Priority;

import app.task.c_2;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import t9.r_2;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;

import app.notify.DisplayClock;
import app.notify.LiveNotifications;
import app.notify.MatchNotifications;

import w8.g_2;

import io.flutter.plugins.webviewflutter.PigeonApiJavaScriptChannel;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;
import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonInstanceManager;
import io.flutter.plugins.webviewflutter.AndroidWebKitError;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * All three fields are final and set only by the constructor, so every call to run() on one
 * instance takes the same branch with the same operands.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Second operand; its runtime type must match what the branch chosen by kind casts it to.
     */
    public final Object arg;

    /**
     * Values 0 through 11 select a named case; any other value falls to the default branch, which
     * finishes a JobService job.
     */
    public final int kind;

    /**
     * Receiver of the work; like arg, it is cast to a branch-specific type inside run().
     */
    public final Object target;


    /**
     * No type checks happen here; an operand of the wrong type for its kind only fails with
     * ClassCastException once run() executes.
     */
    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Cases 0 and 1 make the same call on the object returned by the owner's d(); they
            // differ only in the type arg is cast to.
            case 0: {
                c_2 owner = (c_2) this.target;
                i_2 value = (i_2) this.arg;
                owner.d().a(value);
                return;
            }
            case 1: {
                c_2 owner = (c_2) this.target;
                e_2 value = (e_2) this.arg;
                owner.d().a(value);
                return;
            }
            // Forwards the string to a() on the view's field k.
            case 2: {
                r9.e_2 view = (r9.e_2) this.target;
                String text = (String) this.arg;
                view.k.a(text);
                return;
            }
            case 3: {
                // Forwards the event as a success result to the sink's eventSink.
                MainThreadEventSink sink = (MainThreadEventSink) this.target;
                Object event = this.arg;
                ((MainThreadEventSink) sink.eventSink).success(event);
                return;
            }
            case 4: {
                Intent intent = (Intent) this.target;
                CountDownLatch latch = (CountDownLatch) this.arg;
                // The latch is handed to the background executor rather than counted down here, so
                // releasing whoever awaits it depends on that call.
                FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.executeDartCallbackInBackgroundIsolate(intent, latch);
                return;
            }
            case 5: {
                ReportQueue reportQueue = (ReportQueue) this.target;
                CountDownLatch latch = (CountDownLatch) this.arg;
                try {
                    o_2 holder = reportQueue.transport;
                    // The transport context is raised to Priority.HIGHEST before the uploader is
                    // asked to log and update state for it.
                    TransportContext transportContext = ((TransportContext) holder.j).withPriority(Priority.HIGHEST);
                    TransportRuntime.getInstance().uploader.logAndUpdateState(transportContext, 1);
                } catch (Exception e) {
                }
                // The count-down sits after the try with its empty catch, so an exception from the
                // upload still releases the waiting thread instead of leaving it blocked on
                // await().
                latch.countDown();
                return;
            }
            case 6: {
                Context context = (Context) this.target;
                Object matches = this.arg;
                // Static map from match ID to the signature string last posted; it lets unchanged
                // matches skip the expensive rebuild below.
                LinkedHashMap signatures = LiveNotifications.matchStates;
                Set pinnedIds = LiveNotifications.readIdSet(context, "pinned_ids");
                // IDs recorded as posted by the previous pass, read once before the loop.
                Set postedIds = LiveNotifications.readPostedIds(context);
                // Gathers every ID posted or left untouched this pass; after the loop it replaces
                // the stored "posted_ids" list and decides which old notifications get cancelled.
                Set keptIds = new LinkedHashSet<>();
                for (Iterator iterator = ((List) matches).iterator(); iterator.hasNext();) {
                    JSONObject match = (JSONObject) iterator.next();
                    int matchId = match.optInt("id");
                    // IDs of zero or below and matches flagged by isSuppressed are skipped
                    // outright and never reach keptIds, so any notification of theirs is cancelled
                    // after the loop.
                    if (matchId <= 0 || MatchNotifications.isSuppressed(context, matchId)) {
                        continue;
                    }
                    boolean pinned = pinnedIds.contains(matchId);
                    boolean liveNow = match.optBoolean("live", false) && !match.optBoolean("finished", false);
                    // A match in the cleared set stays hidden unless it is pinned or live and not
                    // finished; the cleared set is re-read from storage for each match that
                    // reaches this test.
                    if (!pinned && !liveNow && LiveNotifications.readIdSet(context, "cleared_ids").contains(matchId)) {
                        continue;
                    }
                    Object goalsHome = match.opt("goalsHome");
                    Object goalsAway = match.opt("goalsAway");
                    String homeLogoUrl = StringsKt.trim(match.optString("homeLogo")).toString();
                    String awayLogoUrl = StringsKt.trim(match.optString("awayLogo")).toString();
                    // Every field that affects the rendering goes into one pipe-joined key; a null
                    // or JSON null score becomes "x". For example id 42, goals 1 and null, status
                    // "2H", elapsed 67, live, not finished, not pinned, team IDs 10 and 20 gives
                    // "42|1|x|2H|67|true|false|false|<homeLogo>|<awayLogo>|10|20".
                    String signature = new StringBuilder().append(match.optInt("id")).append('|')
                            .append(goalsHome != null && !goalsHome.equals(JSONObject.NULL)
                                    ? (Object) Integer.valueOf(LiveNotifications.toIntValue(goalsHome)) : "x").append('|')
                            .append(goalsAway != null && !goalsAway.equals(JSONObject.NULL)
                                    ? (Object) Integer.valueOf(LiveNotifications.toIntValue(goalsAway)) : "x").append('|')
                            .append(match.optString("status")).append('|')
                            .append(match.optInt("elapsed", 0)).append('|')
                            .append(match.optBoolean("live")).append('|')
                            .append(match.optBoolean("finished")).append('|').append(pinned).append('|')
                            .append(homeLogoUrl).append('|').append(awayLogoUrl).append('|')
                            .append(match.optInt("homeTeamId", 0)).append('|')
                            .append(match.optInt("awayTeamId", 0)).toString();
                    // Nothing shown has changed and the notification is still posted.
                    if (signature.equals(signatures.get(matchId)) && postedIds.contains(matchId)) {
                        // The ID is still kept so the cleanup loop below does not cancel this
                        // notification.
                        keptIds.add(matchId);
                        continue;
                    }
                    // Logos are loaded only for matches that changed, after the signature check.
                    Bitmap homeLogo = LiveNotifications.loadTeamLogo("home", match);
                    Bitmap awayLogo = LiveNotifications.loadTeamLogo("away", match);
                    boolean finished = match.optBoolean("finished", false);
                    boolean live = match.optBoolean("live", false);
                    Locale locale = Locale.ROOT;
                    String status = match.optString("status").toUpperCase(locale);
                    int elapsed = match.optInt("elapsed", 0);
                    // A negative elapsed value is treated as minute zero.
                    if (elapsed < 0) {
                        elapsed = 0;
                    }
                    int regulation;
                    // Regulation length is 120 for extra-time statuses or elapsed above 105, and
                    // also for elapsed 91 to 105 through the inner check; so elapsed 88 gives 90,
                    // while 95 or 110 give 120.
                    if (!status.equals("2ET") && elapsed <= 105 && !status.equals("ET") && !status.equals("1ET")) {
                        regulation = 90;
                        if (elapsed > 90) {
                            regulation = 120;
                        }
                    } else {
                        regulation = 120;
                    }
                    DisplayClock clock;
                    // Only a running live match gets a ticking clock; finished matches and the HT,
                    // BT, P and PEN statuses get the static clock in the else branch.
                    if (!finished && live && !status.equals("HT") && !status.equals("BT")
                            && !status.equals("P") && !status.equals("PEN")) {
                        // Elapsed is clamped to between 1 and regulation plus 20; with regulation
                        // 120 an elapsed of 150 becomes 140.
                        if (elapsed <= 0) {
                            elapsed = 1;
                        }
                        int cap = regulation + 20;
                        if (elapsed > cap) {
                            elapsed = cap;
                        }
                        int periodEnd = LiveNotifications.periodEndMinute(elapsed, status);
                        int addedMinutes;
                        // Minutes past the end of the current period count as added time: if
                        // periodEndMinute returns 45 for elapsed 48, addedMinutes is 3; a period
                        // end of 0 or less means no added time.
                        if (periodEnd > 0 && elapsed > periodEnd) {
                            addedMinutes = elapsed - periodEnd;
                        } else {
                            addedMinutes = 0;
                        }
                        int shownMinute = addedMinutes > 0 ? elapsed : addedMinutes > 0 ? periodEnd : elapsed;
                        // The last flag is true only when the payload carries a positive
                        // elapsedAtMs.
                        clock = new DisplayClock(shownMinute, addedMinutes, periodEnd, Math.min(elapsed, regulation),
                                regulation, match.optLong("elapsedAtMs", 0L) > 0L);
                    } else {
                        if (elapsed <= 0) {
                            elapsed = 0;
                        }
                        // The static clock never has added minutes and its last flag is always
                        // false.
                        clock = new DisplayClock(elapsed, 0, LiveNotifications.periodEndMinute(elapsed, status),
                                Math.min(elapsed, regulation), regulation, false);
                    }
                    // Each positive match ID maps into 721000 to 810999; for example 123456 %
                    // 90000 = 33456, plus 721000 gives 754456. Two IDs that differ by a multiple
                    // of 90000 share a slot.
                    int notificationId = matchId <= 0 ? 71001 : matchId % 90000 + 721000;
                    String subText = "";
                    String header = "\u0645\u0628\u0627\u0634\u0631";
                    int id = match.optInt("id");
                    boolean isLive = match.optBoolean("live", false) && !match.optBoolean("finished", false);
                    String league = StringsKt.trim(match.optString("leagueName")).toString();
                    String awayName = LiveNotifications.truncateName(match.optString("awayName"));
                    String homeName = LiveNotifications.truncateName(match.optString("homeName"));
                    // The title lists the away team first, then the formatted score, then the home
                    // team.
                    String title = awayName + "  " + LiveNotifications.formatScore(match) + "  " + homeName;
                    String statusText;
                    // Status precedence: finished wins, then the not-live branch (kickoff clock
                    // when status is NS, TBD or empty and a kickoff exists, otherwise fixed labels
                    // for NS/TBD, HT/BT and blank), then the live minute from the clock built
                    // above.
                    if (match.optBoolean("finished", false)) {
                        statusText = "\u0627\u0646\u062a\u0647\u062a";
                    } else if (!match.optBoolean("live", false)) {
                        statusText = match.optString("status").toUpperCase(locale);
                        String kickoff = StringsKt.trim(match.optString("kickoffClock")).toString();
                        if (kickoff.length() > 0 && SetsKt.setOf(new String[]{"NS", "TBD", ""}).contains(statusText)) {
                            statusText = kickoff;
                        } else if (statusText.equals("NS") || statusText.equals("TBD")) {
                            statusText = "\u0642\u0631\u064a\u0628\u0627\u064b";
                        } else if (statusText.equals("HT") || statusText.equals("BT")) {
                            statusText = "\u0627\u0633\u062a\u0631\u0627\u062d\u0629";
                        } else if (StringsKt.isBlank(statusText)) {
                            statusText = "\u2014";
                        }
                    } else {
                        int added = clock.extra;
                        if (added > 0) {
                            // With added time the label is the clock's cap, a plus and the extra
                            // minutes, e.g. cap 90 and extra 4 give "90+4'".
                            statusText = clock.cap + "+" + added + "'";
                        } else {
                            int minute = clock.minute;
                            if (minute > 0) {
                                statusText = minute + "'";
                            } else {
                                // A live match whose clock minute is not positive still shows
                                // "1'".
                                statusText = "1'";
                            }
                        }
                    }
                    String score = LiveNotifications.formatScore(match);
                    // A league name gets a fixed prefix; with no league, only live matches get a
                    // fixed sub text, and all others keep the empty string.
                    if (league.length() > 0) {
                        subText = "\ud83c\udfc6 ".concat(league);
                    } else if (isLive) {
                        subText = "\u0645\u0628\u0627\u0634\u0631";
                    }
                    // The pinned set is read again here, so the pin state used for rendering comes
                    // from storage at this point in the loop.
                    boolean pinnedNow = LiveNotifications.readIdSet(context, "pinned_ids").contains(id);
                    int accentColor;
                    // Live, finished and other matches each get a different fixed accent colour
                    // int for the custom views.
                    if (isLive) {
                        accentColor = -2024120;
                    } else {
                        accentColor = match.optBoolean("finished", false) ? -15309516 : -15887224;
                    }
                    // The collapsed layout is filled with a null sub text; only the expanded
                    // layout below receives subText.
                    RemoteViews collapsedViews = new RemoteViews(context.getPackageName(),
                            R.layout.jl_live_notify_collapsed);
                    LiveNotifications.fillLiveViews(collapsedViews, awayName, homeName, score, statusText, accentColor,
                            awayLogo, homeLogo, null, clock, isLive);
                    RemoteViews expandedViews = new RemoteViews(context.getPackageName(), R.layout.jl_live_notify);
                    LiveNotifications.fillLiveViews(expandedViews, awayName, homeName, score, statusText, accentColor,
                            awayLogo, homeLogo, subText, clock, isLive);
                    Intent openIntent = MatchNotifications.buildLaunchIntent(context, "match", id, null);
                    openIntent.putExtra("jl_from_tray", true);
                    // Using notificationId as the request code gives each match slot its own
                    // content PendingIntent.
                    PendingIntent contentIntent = MatchNotifications.activityPendingIntent(context, notificationId, openIntent);
                    // Header precedence: pinned plus sub text, pinned alone, sub text alone; a
                    // non-live match with neither gets a null header, and a live match keeps the
                    // default.
                    if (pinnedNow && subText.length() > 0) {
                        header = "\u0645\u062b\u0628\u0651\u062a \u00b7 ".concat(subText);
                    } else if (pinnedNow) {
                        header = "\u0645\u062b\u0628\u0651\u062a";
                    } else if (subText.length() > 0) {
                        header = subText;
                    } else if (!isLive) {
                        header = null;
                    }
                    Intent stopIntent = new Intent(context, LiveMatchTickReceiver.class);
                    stopIntent.setAction("com.milatro.milatro_app.LIVE_STOP");
                    stopIntent.putExtra("match_id", id);
                    Intent pinIntent = new Intent(context, LiveMatchTickReceiver.class);
                    pinIntent.setAction("com.milatro.milatro_app.LIVE_PIN");
                    pinIntent.putExtra("match_id", id);
                    Intent dismissIntent = new Intent(context, LiveMatchTickReceiver.class);
                    dismissIntent.setAction("com.milatro.milatro_app.LIVE_DISMISS");
                    dismissIntent.putExtra("match_id", id);
                    // Each broadcast action uses its own base plus the match ID as request code;
                    // for id 500 that is pin 71506, stop 71504, share 71509 and delete 71508.
                    PendingIntent pinAction = MatchNotifications.broadcastPendingIntent(context, 71006 + id, pinIntent);
                    PendingIntent stopAction = MatchNotifications.broadcastPendingIntent(context, 71004 + id, stopIntent);
                    // Blank parts are dropped before joining, so a match with an empty sub text
                    // shares only two lines.
                    Iterable shareParts = CollectionsKt.listOf(new String[]{awayName + "  " + score + "  " + homeName, statusText, subText});
                    ArrayList shareLines = new ArrayList<>();
                    for (Object part : shareParts) {
                        if (!StringsKt.isBlank((String) part)) {
                            shareLines.add(part);
                        }
                    }
                    PendingIntent shareAction = MatchNotifications.buildSharePendingIntent(context, title,
                            CollectionsKt.joinToString(shareLines, "\n", "", "", -1, "...", null), id, 71009 + id);
                    if (isLive) {
                        // Only live matches are registered with trackLive, one ID per call.
                        LiveNotifications.trackLive(context, SetsKt.setOf(id));
                    }
                    // Builds the text for the public version: score, status and sub text, blank
                    // parts removed, joined with a separator.
                    Iterable summaryParts = CollectionsKt.listOf(new String[]{score, statusText, subText});
                    ArrayList summaryLines = new ArrayList<>();
                    for (Object part : summaryParts) {
                        if (!StringsKt.isBlank((String) part)) {
                            summaryLines.add(part);
                        }
                    }
                    String summary = CollectionsKt.joinToString(summaryLines, " \u00b7 ", "", "", -1, "...", null);
                    // The public version carries only the icon, title and summary, without the
                    // custom views.
                    NotificationCompat.Builder publicBuilder = new NotificationCompat.Builder(context, "milatro_live_tray");
                    publicBuilder.mNotification.icon = R.drawable.ic_stat_notify;
                    publicBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
                    // If every part was blank, the status text is used instead of an empty line.
                    if (StringsKt.isBlank(summary)) {
                        summary = statusText;
                    }
                    publicBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(summary);
                    publicBuilder.mVisibility = Notification.VISIBILITY_PUBLIC;
                    Notification publicVersion = publicBuilder.build();
                    // Live or pinned notifications are made ongoing; others can be swiped away,
                    // which fires the delete intent.
                    boolean ongoing = isLive || pinnedNow;
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "milatro_live_tray");
                    builder.mNotification.icon = R.drawable.ic_stat_notify;
                    builder.mColor = isLive ? -2024120 : -15763858;
                    builder.mColorized = false;
                    builder.mColorizedSet = true;
                    builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
                    builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(statusText);
                    int priority = Notification.PRIORITY_MAX;
                    // FLAG_ONLY_ALERT_ONCE and mSilent keep repeated updates of the same tag and
                    // ID from alerting again.
                    builder.setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
                    builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
                    builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
                    builder.mSilent = true;
                    builder.mShowWhen = false;
                    // Priority drops to PRIORITY_HIGH only when the match is neither pinned nor
                    // live.
                    if (!pinnedNow && !isLive) {
                        priority = Notification.PRIORITY_HIGH;
                    }
                    builder.mPriority = priority;
                    builder.mCategory = Notification.CATEGORY_STATUS;
                    builder.mVisibility = Notification.VISIBILITY_PUBLIC;
                    builder.mPublicVersion = publicVersion;
                    builder.mContentIntent = contentIntent;
                    // Swiping the notification away sends the dismiss broadcast with this match
                    // ID.
                    PendingIntent deleteIntent = MatchNotifications.broadcastPendingIntent(context, 71008 + id, dismissIntent);
                    builder.mNotification.deleteIntent = deleteIntent;
                    builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                    builder.mContentView = collapsedViews;
                    builder.mBigContentView = expandedViews;
                    builder.mSubText = NotificationCompat.Builder.limitCharSequenceLength(header);
                    // "0-pin-" sorts before "1-live-", so pinned matches are ordered ahead of the
                    // others within the channel.
                    builder.mSortKey = (pinnedNow ? "0-pin-" : "1-live-") + id;
                    builder.addAction(0, "\u0645\u0634\u0627\u0631\u0643\u0629", shareAction);
                    // The label of the middle action depends on pinnedNow; the same pin broadcast
                    // is sent either way.
                    builder.addAction(0,
                            pinnedNow
                                    ? "\u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u062a\u062b\u0628\u064a\u062a"
                                    : "\u062a\u062b\u0628\u064a\u062a \u0627\u0644\u0625\u0634\u0639\u0627\u0631", pinAction);
                    builder.addAction(0,
                            "\u0625\u064a\u0642\u0627\u0641 \u0627\u0644\u0645\u0628\u0627\u0631\u0627\u0629", stopAction);
                    // The flags are applied again on the built Notification: ongoing ones get
                    // FLAG_ONGOING_EVENT and FLAG_NO_CLEAR set and FLAG_AUTO_CANCEL cleared.
                    Notification notification = builder.build();
                    if (ongoing) {
                        notification.flags = (notification.flags | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR) & ~Notification.FLAG_AUTO_CANCEL;
                    }
                    try {
                        // A SecurityException skips the signature update and keptIds, so the next
                        // pass tries again and the cleanup loop cancels any older notification for
                        // this match.
                        new NotificationManagerCompat(context).notify("jl_m_" + id, notificationId, notification);
                    } catch (SecurityException e) {
                        continue;
                    }
                    // The signature is cached only after notify succeeds, so the skip check above
                    // matches only what was actually posted.
                    signatures.put(matchId, signature);
                    keptIds.add(matchId);
                }
                // The slot 71001 with a null tag is always cancelled, whether or not any match was
                // posted.
                new NotificationManagerCompat(context).cancel(null, 71001);
                // Drop notifications for matches no longer in the list.
                for (Object posted : LiveNotifications.readPostedIds(context)) {
                    // The posted IDs are read from storage again here, still holding the previous
                    // pass's list because the new one is written only below.
                    int postedId = ((Number) posted).intValue();
                    if (!keptIds.contains(postedId)) {
                        // Cached signatures of dropped matches are removed too, so a match that
                        // comes back later is rebuilt rather than skipped.
                        signatures.remove(Integer.valueOf(postedId));
                        LiveNotifications.cancelMatchNotification(context, postedId);
                    }
                }
                // The stored list is replaced with exactly this pass's kept IDs, comma-joined;
                // apply() writes it asynchronously.
                context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE).edit()
                        .putString("posted_ids", CollectionsKt.joinToString(keptIds, ",", "", "", -1, "...", null)).apply();
                // Which follow-up runs depends only on whether any match was kept this pass.
                if (keptIds.isEmpty()) {
                    LiveNotifications.onNothingPosted(context);
                } else {
                    LiveNotifications.onPosted(context);
                }
                return;
            }
            case 7: {
                g_2 task = (g_2) this.target;
                w8.f_2 entry = (w8.f_2) this.arg;
                // Order matters here: entry.b runs before task.f is assigned, so code in b still
                // sees the previous value of f; task.e runs after the assignment.
                entry.b.run();
                task.f = entry;
                task.e.run();
                return;
            }
            case 8: {
                i6.a_2 manager = (i6.a_2) this.target;
                g_2 task = (g_2) this.arg;
                // The whole move and refresh runs while holding the manager's monitor.
                synchronized (manager) {
                    // The copy of d is taken before task is added, so the loop below visits task a
                    // second time only if it was already in d.
                    HashSet snapshot = new HashSet<>((HashSet) manager.d);
                    ((HashSet) manager.e).remove(task);
                    ((HashSet) manager.d).add(task);
                    w8.f_2 entry = task.f;
                    r_2 source;
                    // The key from task.f's a() is removed from g when there is no entry or
                    // source, or when k() on the source's i returns false.
                    if (entry == null || (source = entry.a) == null || !((w8.e_2) source.i).k()) {
                        w8.f_2 current = task.f;
                        if ((current != null ? current.a() : null) != null) {
                            HashMap pending = (HashMap) manager.g;
                            w8.f_2 latest = task.f;
                            pending.remove(latest != null ? latest.a() : null);
                        }
                    }
                    // h is called for task first and then for each member of the snapshot.
                    manager.h(task);
                    for (g_2 other : (HashSet<g_2>) snapshot) {
                        manager.h(other);
                    }
                }
                return;
            }
            case 9: {
                JavaScriptChannel channel = (JavaScriptChannel) this.target;
                String message = (String) this.arg;
                PigeonApiJavaScriptChannel api = channel.api;
                f7.i_2 callback = new f7.i_2(5);
                o_2 registrar = api.pigeonRegistrar;
                // A message is sent only if the channel is registered in the instance manager;
                // otherwise an error object is built and the message goes nowhere.
                if (!((AndroidWebkitLibraryPigeonInstanceManager) registrar.k).containsInstance(channel)) {
                    new AndroidWebKitError("missing-instance-error",
                            "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    BinaryMessenger messenger = (BinaryMessenger) registrar.j;
                    MessageCodec codec = registrar.e();
                    // The payload is the list [channel, message] on the postMessage channel, with
                    // the reply routed to ReplyHandler kind 22 wrapping the callback.
                    new BasicMessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec,
                            null).send(CollectionsKt.listOf(channel, message), new replies.ReplyHandler(22, callback));
                }
                return;
            }
            case 10:
                ((CancellableContinuationImpl) this.target).resumeUndispatched((app.host.CallbackHost) this.arg);
                return;
            case 11:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.arg);
                return;
            default: {
                // Any kind outside 0 to 11 ends here; passing false to jobFinished tells the
                // system the job does not need rescheduling.
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.arg;
                service.jobFinished(params, false);
                return;
            }
        }
    }
}
