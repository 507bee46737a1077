/*
 * Turns incoming match data maps into a small list of live match entries, saved as JSON under
 * items_json in shared preferences, and keeps the tray notifications in step with that list.
 * handleMatchEvent builds a full entry and applyScoreUpdate builds a partial patch. Both merge
 * through mergeMatchJson, save the list and call refreshNotifications, which queues a dispatch job
 * on the single worker thread, or clears everything when the list is empty. Removal paths (finish
 * events, muting, removeMatch, clearAllNotifications) cancel tagged notifications, mark ids
 * through addPendingId and rewrite or wipe the stored keys. The static sets and maps are shared
 * with the dispatch callbacks trackLive, onPosted and onNothingPosted, and helpers fill the live
 * RemoteViews layout and load team logos through a memory cache.
 */
package app.notify;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;

import app.task.DispatchRunnable;
import app.timing.DelayedIdRemover;

import collections.ListBuilder;

import com.milatro.milatro_app.LiveMatchTickReceiver;
import com.milatro.milatro_app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.MatcherMatchResult;

import kotlin.text.Regex;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import androidx.core.app.NotificationManagerCompat;

import kotlin.Pair;

/**
 * Used here only through static members, so all state below is process-wide and shared by every
 * caller.
 */
public abstract class LiveNotifications {

    /**
     * One thread, so dispatch jobs queued by refreshNotifications run one at a time in the order
     * they were submitted.
     */
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();
    // أحداث البث الحي
    public static final Set<String> LIVE_EVENT_KINDS = SetsKt.setOf(new String[]{"kickoff", "prekick", "upcoming"});
    // أحداث النهاية
    public static final Set<String> FINISHED_EVENT_KINDS = SetsKt.setOf(new String[]{"finish", "ft"});
    /**
     * Keyed by the normalized logo URL. Only loadTeamLogo writes here, and it removes an entry
     * only when it finds that entry's bitmap recycled.
     */
    public static final LinkedHashMap<String, Bitmap> bitmapMemCache = new LinkedHashMap<>();
    // وقت آخر فشل في تحميل كل شعار
    public static final LinkedHashMap<String, Long> lastFailTime = new LinkedHashMap<>();
    // مُفهرسة بمعرّف المباراة
    public static final LinkedHashMap matchStates = new LinkedHashMap<>();

    // قائمة IDs المعلقة
    public static final Set<Integer> pendingIds =
            Collections.synchronizedSet(new LinkedHashSet<>());

    // Match ids currently posted as live. A swiped live notification is not remembered as cleared.
    public static final Set<Integer> liveIds =
            Collections.synchronizedSet(new LinkedHashSet<>());

    /**
     * تحويل آمن إلى int
     */
    public static int toIntValue(Object value) {
        // Both Java null and JSONObject.NULL map to 0, so a JSON-null goal count reads as zero.
        if (value == null || value.equals(JSONObject.NULL)) return 0;
        // Numbers are truncated by intValue, so 2.9 gives 2.
        if (value instanceof Number) return ((Number) value).intValue();
        // Anything else is parsed from its string form: "12" gives 12, while "12.5" or "x" give 0.
        final Integer parsed = StringsKt.toIntOrNull(value.toString());
        return parsed != null ? parsed : 0;
    }

    /**
     * يملأ RemoteViews بالمحتوى الحي.
     */
    public static void fillLiveViews(
            RemoteViews v,
            String teamLeft, String teamRight,
            String score, String chronoText, int chronoColor,
            Bitmap logoLeft, Bitmap logoRight,
            String league, DisplayClock clock, boolean progressVisible
    ) {
        // 1. نصوص
        v.setTextViewText(R.id.jl_live_away_name, teamLeft);
        // The left name fills the away-name view and the right name fills the home-name view, the
        // same order used for the logos below.
        v.setTextViewText(R.id.jl_live_home_name, teamRight);
        v.setTextViewText(R.id.jl_live_score, score);

        // 2. Chronometer مخفي، نستخدم TextView فقط
        v.setChronometer(R.id.jl_live_chrono, 0L, null, false);
        // The chronometer was just stopped with base 0. Hiding it leaves the text clock as the
        // only time shown, and that text changes only when the views are rebuilt.
        v.setViewVisibility(R.id.jl_live_chrono, View.GONE);
        v.setViewVisibility(R.id.jl_live_clock, View.VISIBLE);
        v.setTextViewText(R.id.jl_live_clock, chronoText);
        v.setInt(R.id.jl_live_clock, "setTextColor", chronoColor);

        // 3. ProgressBar
        int safeMax = Math.max(clock.maxProgress, 1);
        // The max is held at 1 or more and the progress is capped at it. For example, maxProgress
        // 0 with progress 30 gives max 1 and shown progress 1.
        final int shownProgress = RangesKt.coerceAtMost(clock.progress, safeMax);
        v.setProgressBar(R.id.jl_live_progress, safeMax, shownProgress, false);
        // The bar is hidden only when progressVisible is false and the shown progress is zero or
        // less. Any positive progress shows it whatever the flag says.
        v.setViewVisibility(R.id.jl_live_progress,
                (!progressVisible && shownProgress <= 0) ? View.GONE : View.VISIBLE);

        // 4. الدوري
        if (league != null) {
            // A null league leaves the league view untouched. An empty league clears the text and
            // hides the view.
            v.setTextViewText(R.id.jl_live_league, league);
            v.setViewVisibility(R.id.jl_live_league, league.length() > 0 ? View.VISIBLE : View.GONE);
        }

        // 5. الشعارات — يضمن ظهور الأعمدة دائماً حتى بدون صورة
        Bitmap logoL = (logoLeft != null && !logoLeft.isRecycled()) ? logoLeft : MatchNotifications.createPlaceholderLogo();
        // A missing or recycled bitmap is replaced by a placeholder, so both logo columns always
        // take up space.
        Bitmap logoR = (logoRight != null && !logoRight.isRecycled()) ? logoRight : MatchNotifications.createPlaceholderLogo();
        v.setImageViewBitmap(R.id.jl_live_away_logo, logoL);
        v.setViewVisibility(R.id.jl_live_away_logo, View.VISIBLE);
        v.setImageViewBitmap(R.id.jl_live_home_logo, logoR);
        v.setViewVisibility(R.id.jl_live_home_logo, View.VISIBLE);
    }

    /**
     * يلغي منبّه التحديث الدوري.
     */
    public static void cancelTickAlarm(Context context) {
        // Without an AlarmManager there is nothing to cancel.
        android.app.AlarmManager am = context.getSystemService(android.app.AlarmManager.class);
        if (am == null) return;
        final Intent intent = new Intent(context, LiveMatchTickReceiver.class);
        intent.setAction("com.milatro.milatro_app.LIVE_TICK");
        // Cancelling works only if this PendingIntent equals the one the alarm was set with. The
        // receiver class, the action and request code 71002 must therefore stay the same.
        android.app.PendingIntent pi = android.app.PendingIntent.getBroadcast(
                context, 71002, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT
                        | android.app.PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pi);
    }

    /**
     * يمسح الإشعار الحي لمباراة معينة.
     *
     * @param id معرف المباراة
     */
    public static void cancelMatchNotification(Context ctx, int id) {
        // Non-positive ids are ignored entirely.
        if (id > 0) {
            // The in-memory state is dropped before the cancel call, so it is gone even if the
            // cancel below throws.
            matchStates.remove(id);
            liveIds.remove(id);
            try {
                final NotificationManagerCompat cm = new NotificationManagerCompat(ctx);
                // The tag carries the full id, while the notification id folds it into a range.
                // For example, 123456 % 90000 + 721000 = 754456.
                final String liveTag = "jl_m_" + id;
                cm.cancel(liveTag, id <= 0 ? 71001 : id % 90000 + 721000);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns true when the event was consumed (a removal or a saved live update). Returns false
     * when the id is missing or non-positive, or when the kind is not a live one. JSON building
     * can throw JSONException.
     */
    public static boolean handleMatchEvent(Context context, Map<String, ?> data) throws JSONException {
        final String type = (String) data.get("type");
        // Lower-casing with Locale.ROOT lets "Kickoff" or "FT" match the lower-case kind sets
        // whatever the device locale is.
        String eventType = (type != null ? type : "").toLowerCase(Locale.ROOT);
        final String cardKind = (String) data.get("card_kind");
        final String ck = (cardKind != null ? cardKind : "").toLowerCase(Locale.ROOT);

        final String matchIdRaw = (String) data.get("match_id");
        final String entityId = (String) data.get("entity_id");
        // match_id wins whenever it is present, even if unparsable. entity_id is read only when
        // match_id is absent, so match_id "abc" gives 0 and the method returns false.
        final Integer parsedMatchId = StringsKt.toIntOrNull(matchIdRaw != null ? matchIdRaw : (entityId != null ? entityId : "0"));
        final int matchId = parsedMatchId != null ? parsedMatchId : 0;

        if (matchId <= 0) return false;

        // 1. إذا كانت المباراة مكتومة → أزلها

        if (MatchNotifications.isMatchMuted(context, matchId)) {
            // The mute check comes first, so any event for a muted match, live or not, removes its
            // entry and notification.
            removeMatch(context, matchId);
            return true;
        }
        // 2. أحداث النهاية
        if (FINISHED_EVENT_KINDS.contains(eventType) || FINISHED_EVENT_KINDS.contains(ck)) {
            // A finish kind in either type or card_kind removes the match instead of storing a
            // finished entry.
            removeMatch(context, matchId);
            return true;
        }
        // 2. أحداث البث الحي
        final boolean isLiveEvent = LIVE_EVENT_KINDS.contains(eventType)
                || LIVE_EVENT_KINDS.contains(ck);
        // Only kickoff, prekick and upcoming, in either field, get past this point. Anything else
        // returns false without touching stored state.
        if (!isLiveEvent) return false;
        MatchNotifications.createLiveTrayChannel(context);
        // A new live event takes this match out of cleared_ids, so it can be posted again after
        // being cleared earlier.
        removeClearedIds(context, SetsKt.setOf(matchId));
        // 3. استخراج الأسماء
        if (StringsKt.isBlank(eventType)) eventType = ck;
        // fallback to card_kind
        final String title = (String) data.get("title");
        // Title and body are used only as a text source for team names when the name fields are
        // missing.
        final String body = (String) data.get("body");
        final String safeTitle = title != null ? title : "";
        final String safeBody = body != null ? body : "";

        String home = (String) data.get("home_name");
        if (home == null) home = (String) data.get("homeName");
        if (home == null) home = "";

        String away = (String) data.get("away_name");
        if (away == null) away = (String) data.get("awayName");
        if (away == null) away = "";

        // When either name is blank, the title (or the body if the title is blank) is tried
        // against the patterns in order. Parsed names fill only the blank side, so a provided name
        // is never overwritten.
        if (StringsKt.isBlank(home) || StringsKt.isBlank(away)) {
            String src = StringsKt.isBlank(safeTitle) ? safeBody : safeTitle;

            Pair parsed = new Pair("", "");
            // The patterns run from most specific to the general "X ضد Y". The first one that
            // yields two non-empty names wins.
            for (final Regex pat : CollectionsKt.listOf(new Regex[]{
                    new Regex("انطلاق مباراة\\s+(.+?)\\s+ضد\\s+(.+?)(?:\\s+في|\\s*$|$)"),
                    new Regex("بدأت الآن مباراة\\s+(.+?)\\s+ضد\\s+(.+?)(?:\\s+ضمن|\\s*$|$)"),
                    new Regex("مباراة بعد دقائق\\s*[—\\-–]?\\s*(.+?)\\s+ضد\\s+(.+?)$"),
                    new Regex("(.+?)\\s+ضد\\s+(.+)")
            })) {
                final String text = StringsKt.trim(src).toString();
                final Matcher found = pat.toPattern().matcher(text);
                // find looks for a match anywhere in the text instead of requiring the whole
                // string to match.
                final MatcherMatchResult m = found.find(0) ? new MatcherMatchResult(found, text) : null;
                if (m != null) {
                    final String h = StringsKt.trim(m.getGroupValues().get(1)).toString();
                    final String aRaw = StringsKt.trim(m.getGroupValues().get(2)).toString();
                    // تنظيف: إزالة "في ..." و "ضمن ..." من الفريق الخارجي
                    String a = aRaw;
                    // The away capture can run on into a trailing phrase. It is cut at the first "
                    // في " or " ضمن ", so "B ضمن الدوري" becomes "B".
                    final Pattern listPat = Pattern.compile("\\s+في\\s+|\\s+ضمن\\s+");

                    List<String> parts;
                    Matcher matcher = listPat.matcher(aRaw);
                    // With no separator the whole capture is kept. Otherwise the loop splits on
                    // every separator the way a regex split would, and only the first piece is
                    // used.
                    if (!matcher.find()) {
                        parts = CollectionsKt.listOf(aRaw.toString());
                    } else {
                        ArrayList<String> regs = new ArrayList<>(10);
                        int prev = 0;
                        do {
                            regs.add(aRaw.subSequence(prev, matcher.start()).toString());
                            prev = matcher.end();
                        } while (matcher.find());
                        regs.add(aRaw.subSequence(prev, aRaw.length()).toString());
                        parts = regs;
                    }
                    a = StringsKt.trim(CollectionsKt.first(parts)).toString();
                    // If either side is empty after cleanup, the next pattern is tried and parsed
                    // stays ("", "").
                    if (h.length() > 0 && a.length() > 0) {
                        parsed = new Pair(h, a);
                        break;
                    }
                }
            }
            if (StringsKt.isBlank(home)) home = (String) parsed.getFirst();
            if (StringsKt.isBlank(away)) away = (String) parsed.getSecond();
        }
        // Generic labels are used so the notification never shows an empty team name.
        if (StringsKt.isBlank(home)) home = "الفريق 1";
        if (StringsKt.isBlank(away)) away = "الفريق 2";
        // 5. استخراج الأهداف
        String scoreStr = (String) data.get("score");
        if (scoreStr == null) scoreStr = "";
        final String scoreText = StringsKt.trim(scoreStr).toString();
        // The score must be the whole string, digits, then a hyphen or en dash, then digits. "2 -
        // 1" gives 2 and 1, while "2:1" matches nothing and both goals stay null.
        final Matcher scoreMatcher = Pattern.compile("^(\\d+)\\s*[-–]\\s*(\\d+)$").matcher(scoreText);
        final MatcherMatchResult m = scoreMatcher.find(0) ? new MatcherMatchResult(scoreMatcher, scoreText) : null;
        Integer homeGoals = null;
        Integer awayGoals = null;
        if (m != null) {
            homeGoals = StringsKt.toIntOrNull(m.getGroupValues().get(1));
            awayGoals = StringsKt.toIntOrNull(m.getGroupValues().get(2));
        }
        // 6. حساب الحالة
        final boolean isFinished = eventType.equals("finish") || eventType.equals("ft");
        final boolean isLive = !isFinished && !SetsKt.setOf(new String[]{"news", "upcoming", "prekick"}).contains(eventType);
        String status = "NS";
        if (isFinished) {
            status = "FT";
        } else if (eventType.equals("upcoming") || eventType.equals("prekick")) {
            status = "NS";
        } else if (eventType.equals("kickoff") || eventType.equals("live")) {
            // Other kinds default to "1H", but a non-blank status from the data replaces it. For
            // example, kickoff with status "HT" stores "HT".
            status = "1H";
            String sRaw = (String) data.get("status");
            if (sRaw != null && !StringsKt.isBlank(sRaw)) {
                status = sRaw;
            }
        } else {
            status = "1H";
            String sRaw = (String) data.get("status");
            if (sRaw != null && !StringsKt.isBlank(sRaw)) {
                status = sRaw;
            }
        }
        // الدقيقة
        int elapsed = 0;
        // The minute comes from elapsed, then from minute, then defaults to 1 for kickoff or live.
        // Otherwise it stays 0, so an upcoming event with no minute stores 0.
        final String elapsedStr = (String) data.get("elapsed");
        final Integer parsed = elapsedStr != null ? StringsKt.toIntOrNull(elapsedStr) : null;
        if (parsed != null) {
            elapsed = parsed;
        } else {
            final String minuteStr = (String) data.get("minute");
            final Integer parsedMinute = minuteStr != null ? StringsKt.toIntOrNull(minuteStr) : null;
            if (parsedMinute != null) {
                elapsed = parsedMinute;
            } else if (eventType.equals("kickoff") || eventType.equals("live")) {
                elapsed = 1;
            }
        }
        // 8. ISO kickoff
        String kickoffIso = (String) data.get("kickoff_iso");
        // Each field accepts a snake_case key first and a camelCase key as fallback.
        if (kickoffIso == null) kickoffIso = (String) data.get("kickoffIso");
        if (kickoffIso == null) kickoffIso = "";
        final String kickoffIsoValue = StringsKt.trim(kickoffIso).toString();

        String kickoffClock = (String) data.get("kickoff_clock");
        if (kickoffClock == null) kickoffClock = (String) data.get("kickoffClock");
        if (kickoffClock == null) kickoffClock = "";
        final String kickoffClockValue = StringsKt.trim(kickoffClock).toString();

        // 9. بناء JSON
        final JSONObject json = new JSONObject();
        // These key names are the ones read back by mergeMatchJson, loadTeamLogo, formatScore,
        // onPosted and the eviction loop below.
        json.put("id", matchId);
        json.put("homeName", home);
        json.put("awayName", away);

        String htId = (String) data.get("home_team_id");
        if (htId == null) htId = (String) data.get("homeTeamId");
        // The home team id also falls back to club_id. Any unparsable value becomes 0, which
        // mergeMatchJson will not let overwrite a positive id.
        if (htId == null) htId = (String) data.get("club_id");
        if (htId == null) htId = "0";
        final Integer htParsed = StringsKt.toIntOrNull(htId);
        final int htid = htParsed != null ? htParsed : 0;

        String atId = (String) data.get("away_team_id");
        if (atId == null) atId = (String) data.get("awayTeamId");
        if (atId == null) atId = "0";
        final Integer atParsed = StringsKt.toIntOrNull(atId);
        final int atid = atParsed != null ? atParsed : 0;

        json.put("homeTeamId", htid);
        json.put("awayTeamId", atid);

        String homeLogoRaw = (String) data.get("home_logo");
        if (homeLogoRaw == null) homeLogoRaw = (String) data.get("homeLogo");
        if (homeLogoRaw == null) homeLogoRaw = "";
        json.put("homeLogo", homeLogoRaw);

        String awayLogoRaw = (String) data.get("away_logo");
        if (awayLogoRaw == null) awayLogoRaw = (String) data.get("awayLogo");
        if (awayLogoRaw == null) awayLogoRaw = "";
        json.put("awayLogo", awayLogoRaw);

        String league = (String) data.get("league");
        if (league == null) league = (String) data.get("league_name");
        if (league == null) league = (String) data.get("leagueName");
        if (league == null) league = "";
        json.put("leagueName", league);

        // A missing score is stored as JSON null. When the entry already exists, mergeMatchJson
        // skips that null, so earlier goals are kept.
        if (homeGoals != null) json.put("goalsHome", homeGoals);
        else json.put("goalsHome", JSONObject.NULL);

        if (awayGoals != null) json.put("goalsAway", awayGoals);
        else json.put("goalsAway", JSONObject.NULL);

        json.put("status", status);
        json.put("elapsed", elapsed);
        // Records when this elapsed value was read, so a running minute can be derived from it
        // later.
        json.put("elapsedAtMs", System.currentTimeMillis());

        // The kickoff fields are added only when non-empty, leaving any stored value in place on
        // merge.
        if (kickoffIsoValue.length() > 0) json.put("kickoffIso", kickoffIsoValue);
        if (kickoffClockValue.length() > 0) json.put("kickoffClock", kickoffClockValue);

        json.put("live", isLive);
        json.put("finished", isFinished);

        // 10. دمج أو إضافة في القائمة
        final List<JSONObject> arr = CollectionsKt.toMutableList(readItems(context));
        Integer existingIdx = null;
        int i = 0;
        for (final JSONObject it : arr) {
            if (it.optInt("id") == matchId) {
                existingIdx = i;
                break;
            }
            i++;
        }

        // An existing entry is merged in place and keeps its position in the list.
        if (existingIdx != null) {
            arr.set(existingIdx, mergeMatchJson(arr.get(existingIdx), json));
        } else {
            // The list holds at most three entries. A new match evicts the first finished entry,
            // or the oldest one if none is finished. For example, [A,B,C] with none finished plus
            // D gives [B,C,D].
            if (arr.size() >= 3) {
                int finishedIdx = -1;
                int fi = 0;
                for (final JSONObject it : arr) {
                    if (it.optBoolean("finished", false)) {
                        finishedIdx = fi;
                        break;
                    }
                    fi++;
                }
                final Integer removeIdx = finishedIdx >= 0 ? finishedIdx : null;
                // The cast selects List.remove(int index), not remove(Object).
                arr.remove(removeIdx != null ? (int) removeIdx : 0);
            }
            arr.add(json);
        }

        final JSONArray saveArr = new JSONArray();
        for (final JSONObject item : arr) {
            saveArr.put(item);
        }
        // SharedPreferences apply updates the in-memory copy at once, so readItems inside
        // refreshNotifications already sees this list.
        context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE)
                .edit()
                .putString("items_json", saveArr.toString())
                .apply();
        refreshNotifications(context);
        return true;
    }

    /**
     * Every posted or stored positive id gets a pending mark and a cancel. The in-memory state is
     * then reset, the tick alarm is stopped and the three stored keys are removed.
     */
    public static void clearAllNotifications(Context context) {
        final Set<Integer> posted = readPostedIds(context);
        final List<JSONObject> items = readItems(context);
        final List<Integer> activeMatchIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (final JSONObject m : items) {
            activeMatchIds.add(m.optInt("id"));
        }
        // Posted ids come first and stored ids are added after them, with duplicates collapsed.
        final LinkedHashSet<Integer> union = new LinkedHashSet<>(MapsKt.mapCapacity(posted.size() + activeMatchIds.size()));
        union.addAll(posted);
        CollectionsKt.toCollection(activeMatchIds, union);
        final List<Integer> positive = new ArrayList<>();
        for (final Integer id : union) {
            if (id > 0) {
                positive.add(id);
            }
        }
        final Set<Integer> targets = CollectionsKt.toSet(positive);
        // Ids are marked pending before anything is cancelled.
        for (final int id : targets) {
            addPendingId(id);
        }
        matchStates.clear();
        liveIds.clear();
        final NotificationManagerCompat cm = new NotificationManagerCompat(context);
        // Notification id 71001 is cancelled with no tag, separately from the per-match tagged
        // notifications.
        cm.cancel(null, 71001);
        for (final int id : targets) {
            cancelMatchNotification(context, id);
        }
        cancelTickAlarm(context);
        context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE).edit()
                .remove("items_json")
                .remove("posted_ids")
                .remove("cleared_ids")
                .apply();
    }

    // يقرأ مجموعة IDs من SharedPreferences كمجموعة أعداد صحيحة.
    public static Set<Integer> readIdSet(Context context, String key) {
        String raw = context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE)
                .getString(key, "");
        if (raw == null) raw = "";
        // A blank value returns the shared EmptySet. Otherwise the value is comma-separated;
        // unparsable and non-positive entries are dropped.
        if (StringsKt.isBlank(raw)) return EmptySet.INSTANCE;
        // For example, "3, x,-2,7" gives {3, 7}.
        final Iterable<String> parts = StringsKt.split(raw, new char[]{','}, false, 0);
        final List<Integer> ids = new ArrayList<>();
        for (final String part : parts) {
            final Integer parsed = StringsKt.toIntOrNull(StringsKt.trim(part).toString());
            if (parsed != null) ids.add(parsed);
        }
        final List<Integer> filtered = new ArrayList<>();
        for (final Integer it : ids) {
            if (it > 0) {
                filtered.add(it);
            }
        }
        // Duplicates collapse and first-seen order is kept.
        return CollectionsKt.toSet(filtered);
    }

    /**
     * يحمّل شعار فريق عبر الكاش أو ملف محلي أو MatchNotifications.
     * يتحقق من توقيت آخر فشل لتجنب إعادة المحاولة فوراً.
     *
     * @param side   "home" أو "away"
     * @param match  كائن JSON يحتوي بيانات المباراة
     * @return الشعار أو null عند الفشل
     */
    public static Bitmap loadTeamLogo(String side, JSONObject match) {
        // The URL is resolved in order: the explicit logo field, then a URL built from a positive
        // team id, and null if neither exists.
        final String urlField = side.equals("home") ? "homeLogo" : "awayLogo";
        final String idField = side.equals("home") ? "homeTeamId" : "awayTeamId";

        final String raw = match.optString(urlField, "");
        String url = StringsKt.trim(raw != null ? raw : "").toString();
        if (url.length() == 0) {
            final int teamId = match.optInt(idField, 0);
            if (teamId > 0) {
                url = "https://scores.example/cdn/football/teams/96/" + teamId + ".webp";
            }
        }
        url = StringsKt.trim(url).toString();
        if (url.length() == 0) return null;
        // A protocol-relative "//host/x" gains https before the next check, so the host prefix is
        // not added to it.
        if (url.startsWith("//")) url = "https:" + url;
        // A root-relative path is prefixed with the fixed host, so from here on it is treated as a
        // remote URL.
        if (url.startsWith("/")) url = "https://scores.example" + url;
        // فحص الكاش أولاً
        final Bitmap cached = bitmapMemCache.get(url);
        if (cached != null) {
            if (!cached.isRecycled()) {
                return cached;
            } else {
                bitmapMemCache.remove(url);
            }
        }
        // تحقق من التوقيت السابق لمنع إعادة المحاولة المتكررة
        final Long lastFail = lastFailTime.get(url);
        // For 45 seconds after a failed remote load the URL is not retried. A call 30 s after a
        // failure gets null, and one 50 s after tries again.
        if (lastFail != null && (System.currentTimeMillis() - lastFail) < 45000L) {
            return null;
        }
        // ملف محلي — URI
        if (url.startsWith("file://")) {
            final String path = url.startsWith("file://") ? url.substring(7) : url;
            final File f = new File(path);
            Bitmap bmp = null;
            if (f.exists()) {
                bmp = BitmapFactory.decodeFile(f.getAbsolutePath());
            }
            if (bmp != null) {
                bitmapMemCache.put(url, bmp);
            }
            return bmp;
        }

        // ملف محلي مباشر
        if (url.startsWith("/") && new File(url).exists()) {
            final Bitmap bmp = BitmapFactory.decodeFile(url);
            if (bmp != null) bitmapMemCache.put(url, bmp);
            return bmp;
        }
        // تحميل عبر MatchNotifications

        final Bitmap bmp = MatchNotifications.loadTeamLogo(url);
        if (bmp != null) {
            bitmapMemCache.put(url, bmp);
            lastFailTime.remove(url);
        } else {
            lastFailTime.put(url, System.currentTimeMillis());
        }
        return bmp;
    }

    /**
     * يدمج تحديثاً جزئياً مع البيانات الحالية للمباراة
     */
    public static JSONObject mergeMatchJson(JSONObject prev, JSONObject incoming) throws JSONException {
        // Copying through a string round trip gives an independent object, so prev is not mutated
        // by the puts below.
        final JSONObject merged = new JSONObject(prev.toString());
        final Iterator<String> keys = incoming.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            final Object val = incoming.get(key);
            // تجاهل قيم null إذا كان المفتاح موجوداً
            if (Intrinsics.areEqual(val, JSONObject.NULL) && merged.has(key)) {
                continue;
            }
            // تجاهل النصوص الفارغة إذا كانت الحالية غير فارغة
            if (val instanceof String) {
                String strVal = (String) val;
                if (StringsKt.isBlank(strVal)) {
                    String prevStr = merged.optString(key, "");
                    if (!StringsKt.isBlank(prevStr)) continue;
                }
            }
            // تجاهل المعرفات الصفرية إذا كانت الحالية موجبة
            if (key.endsWith("TeamId") && toIntValue(val) <= 0 && merged.optInt(key, 0) > 0) {
                continue;
            }
            merged.put(key, val);
        }
        // After the loop, elapsed is written and elapsedAtMs is chosen whenever the incoming
        // object carries elapsed.
        final int prevElapsed = prev.optInt("elapsed", 0);
        if (incoming.has("elapsed")) {
            final int newElapsed = incoming.optInt("elapsed", 0);
            merged.put("elapsed", newElapsed);
            // elapsedAtMs: القادم إن وُجد، وإلا الآن عند تغيّر الدقيقة، وإلا السابق
            if (incoming.has("elapsedAtMs")) {
                merged.put("elapsedAtMs", incoming.optLong("elapsedAtMs"));
            } else if (newElapsed != prevElapsed) {
                merged.put("elapsedAtMs", System.currentTimeMillis());
            } else if (prev.has("elapsedAtMs")) {
                merged.put("elapsedAtMs", prev.optLong("elapsedAtMs"));
            }
        }
        return merged;
    }

    /**
     * يكتم مباراة معينة.
     * - يحفظ المعرف في قائمة المكتومة
     * - يضيفه لقائمة الإلغاء
     * - يلغي إشعارات الأحداث والإشعار الحي
     *
     * @param context السياق
     * @param matchId معرف المباراة
     */
    public static void muteMatch(Context context, int matchId) {
        // Non-positive ids are ignored.
        if (matchId <= 0) return;
        addPendingId(matchId);
        if (matchId > 0) {
            // The id is added to both the ids and pending lists, stored comma-separated in their
            // own preferences file. Duplicates collapse because both are sets.
            final SharedPreferences mutedPrefs = context.getSharedPreferences("jl_muted_matches", Context.MODE_PRIVATE);
            final Set<Integer> muted = new LinkedHashSet<Integer>(MatchNotifications.parseMutedIds(
                    context.getSharedPreferences("jl_muted_matches", Context.MODE_PRIVATE).getString("ids", "")));
            final Set<Integer> pending = new LinkedHashSet<Integer>(MatchNotifications.parseMutedIds(
                    context.getSharedPreferences("jl_muted_matches", Context.MODE_PRIVATE).getString("pending", "")));
            muted.add(matchId);
            pending.add(matchId);
            mutedPrefs.edit()
                    .putString("ids", CollectionsKt.joinToString(muted, ",", "", "", -1, "...", null))
                    .putString("pending", CollectionsKt.joinToString(pending, ",", "", "", -1, "...", null))
                    .apply();
        }
        if (matchId > 0) {
            // Event notifications use ten slots per match: 800000 + (id % 10000) * 10 + 0..9. For
            // example, id 12345 uses 823450 to 823459.
            final int baseId = 800000 + (matchId % 10_000) * 10;
            final String liveTag = "jl_evt_" + matchId;
            final NotificationManagerCompat cm = new NotificationManagerCompat(context);

            for (int i = 0; i < 10; i++) {
                cm.cancel(liveTag, baseId + i);
            }
            // Active notifications are then scanned for the exact tag or the "jl_evt_<id>_"
            // prefix, which catches ids outside the ten slots. Any failure in the scan is ignored.
            final NotificationManager sysNm = context.getSystemService(NotificationManager.class);
            if (sysNm != null) {
                try {
                    for (final StatusBarNotification sbn : sysNm.getActiveNotifications()) {
                        final String tag = sbn.getTag();
                        if (tag != null && (tag.equals(liveTag) || tag.startsWith("jl_evt_" + matchId + "_"))) {
                            sysNm.cancel(tag, sbn.getId());
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // The live entry and notification are removed last, through the shared removal path.
        removeMatch(context, matchId);
    }

    /**
     * يطبّق تحديث نتيجة/حالة على مباراة محفوظة.
     */
    public static void applyScoreUpdate(Context context, Map<String, ?> data) throws JSONException {
        // Patches only a match that is already stored. Unknown, muted or non-positive ids are
        // ignored, and nothing is saved when the data carries no usable field.
        final String matchIdRaw = (String) data.get("match_id");
        final String entityId = (String) data.get("entity_id");
        final Integer parsedMid = StringsKt.toIntOrNull(matchIdRaw != null ? matchIdRaw : (entityId != null ? entityId : "0"));
        final int matchId = parsedMid != null ? parsedMid : 0;
        if (matchId <= 0) return;

        if (MatchNotifications.isMatchMuted(context, matchId)) return;
        final List<JSONObject> arr = CollectionsKt.toMutableList(readItems(context));
        Integer idx = null;
        int i = 0;
        for (final JSONObject it : arr) {
            if (it.optInt("id") == matchId) {
                idx = i;
                break;
            }
            i++;
        }
        if (idx == null) return;

        JSONObject patch = new JSONObject().put("id", matchId);
        boolean changed = false;

        // الدقيقة
        String minuteRaw = (String) data.get("elapsed");
        Integer elapsed = minuteRaw != null ? StringsKt.toIntOrNull(minuteRaw) : null;
        if (elapsed == null) {
            final String mRaw = (String) data.get("minute");
            elapsed = mRaw != null ? StringsKt.toIntOrNull(mRaw) : null;
        }
        // A minute of zero or less is ignored, and a valid one also refreshes elapsedAtMs.
        if (elapsed != null && elapsed > 0) {
            patch.put("elapsed", elapsed);
            patch.put("elapsedAtMs", System.currentTimeMillis());
            changed = true;
        }

        // النتيجة
        String scoreStr = (String) data.get("score");
        if (scoreStr == null) scoreStr = "";
        final String scoreText = StringsKt.trim(scoreStr).toString();
        final Matcher scoreMatcher = Pattern.compile("^(\\d+)\\s*[-–]\\s*(\\d+)$").matcher(scoreText);
        final MatcherMatchResult sm = scoreMatcher.find(0) ? new MatcherMatchResult(scoreMatcher, scoreText) : null;
        // Both goals are written together. A side that fails to parse, such as an overflowing
        // digit run, is stored as 0.
        if (sm != null) {
            final Integer homeG = StringsKt.toIntOrNull(sm.getGroupValues().get(1));
            patch.put("goalsHome", homeG != null ? homeG : 0);
            final Integer awayG = StringsKt.toIntOrNull(sm.getGroupValues().get(2));
            patch.put("goalsAway", awayG != null ? awayG : 0);
            changed = true;
        }

        // الحالة
        String statusRaw = (String) data.get("status");
        String stCandidate = statusRaw != null ? StringsKt.trim(statusRaw).toString() : null;
        String status = stCandidate != null ? stCandidate : "";
        if (status.length() > 0) {
            patch.put("status", status);
            changed = true;
        }
        // Any change marks the match live and not finished. Without a change the method returns
        // before saving.
        if (changed) {
            patch.put("live", true);
            patch.put("finished", false);
        } else {
            patch = null;
        }
        if (patch == null) return;

        // The patch carries elapsedAtMs, so mergeMatchJson keeps this timestamp instead of
        // deriving one.
        arr.set(idx, mergeMatchJson(arr.get(idx), patch));

        final JSONArray saveArr = new JSONArray();
        for (final JSONObject item : arr) {
            saveArr.put(item);
        }
        context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE)
                .edit().putString("items_json", saveArr.toString()).apply();
        refreshNotifications(context);
    }

    /**
     * يحسب نهاية الشوط بناءً على الدقيقة والحالة.
     */
    public static int periodEndMinute(int elapsed, String status) {
        // A null status throws here, since a string switch dereferences it. Known statuses map
        // straight to their period end.
        switch (status) {
            case "1H":
                return 45;
            case "2H":
                return 90;
            case "ET":
            case "1ET":
                return 105;
            case "2ET":
                return 120;
        }
        // Other statuses fall back on the minute. For example, elapsed 50 gives 90, 110 gives 120,
        // and "HT" at 45 gives 45.
        if (elapsed > 105) return 120;
        if (elapsed > 45) return 90;
        return 45;
    }

    // قائمة الإشعارات المنشورة

    /**
     * يقرأ IDs المباريات المنشورة مسبقاً
     */
    public static Set<Integer> readPostedIds(Context context) {
        // Reads posted_ids with the same parsing rules as readIdSet: blank gives the empty set,
        // and unparsable or non-positive entries are dropped.
        String s = context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE)
                .getString("posted_ids", "");
        if (s == null) s = "";
        if (StringsKt.isBlank(s)) return EmptySet.INSTANCE;
        final Iterable<String> parts = StringsKt.split(s, new char[]{','}, false, 0);
        final List<Integer> ids = new ArrayList<>();
        for (final String part : parts) {
            final Integer parsed = StringsKt.toIntOrNull(StringsKt.trim(part).toString());
            if (parsed != null) ids.add(parsed);
        }
        final List<Integer> result = new ArrayList<>();
        for (final Integer v : ids) {
            if (v > 0) {
                result.add(v);
            }
        }
        return CollectionsKt.toSet(result);
    }

    /**
     * يحدّث الإشعارات بعد أي تغيير
     */
    public static void refreshNotifications(Context context) {
        // The channel is ensured before any posting or clearing.
        MatchNotifications.createLiveTrayChannel(context);
        final List<JSONObject> items = readItems(context);
        // An empty list triggers a full clear instead of a dispatch.
        if (items.isEmpty()) {
            clearAllNotifications(context);
            return;
        }
        // The dispatch runs on the single worker thread, off the caller's thread.
        worker.execute(new DispatchRunnable(6, context, items));
    }

    // حفظ/قراءة

    /**
     * يقرأ قائمة المباريات المحفوظة
     */
    public static List<JSONObject> readItems(Context context) {
        // Missing or unparsable JSON gives an empty list. Entries that are not objects or lack a
        // positive id are dropped, and the result is read-only.
        final String raw = context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE)
                .getString("items_json", null);
        if (raw != null) {
            try {
                final JSONArray a = new JSONArray(raw);
                final ListBuilder items = new ListBuilder(10);
                for (int i = 0; i < a.length(); i++) {
                    final JSONObject o = a.optJSONObject(i);
                    if (o != null && o.optInt("id") > 0) items.add(o);
                }
                items.checkIsMutable();
                items.isReadOnly = true;
                if (items.length > 0) {
                    return items;
                }
                return ListBuilder.Empty;
            } catch (Exception ignored) {
            }
        }
        return EmptyList.INSTANCE;
    }

    /**
     * يحذف مباراة من القائمة ويحدّث الإشعارات
     */
    public static void removeMatch(Context context, int matchId) {
        // The pending mark and the cancel happen before the list is rewritten.
        addPendingId(matchId);
        cancelMatchNotification(context, matchId);
        final List<JSONObject> items = readItems(context);
        final List<JSONObject> next = new ArrayList<>();
        for (final JSONObject it : items) {
            if (it.optInt("id") != matchId) {
                next.add(it);
            }
        }
        // If this was the last entry, a full clear replaces saving an empty list.
        if (next.isEmpty()) {
            clearAllNotifications(context);
            return;
        }
        final JSONArray arr = new JSONArray();
        for (final JSONObject item : next) {
            arr.put(item);
        }
        context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE)
                .edit().putString("items_json", arr.toString()).apply();
        refreshNotifications(context);
    }

    /**
     * يُنسّق نتيجة المباراة كنص
     * مثال: "2 — 1"
     */
    public static String formatScore(JSONObject match) {
        // Either goal missing or JSON null gives "0 — 0". Otherwise the away count comes first, so
        // goalsHome 2 with goalsAway 1 gives "1 — 2".
        final Object gh = match.opt("goalsHome");
        final Object ga = match.opt("goalsAway");
        if (gh == null || gh.equals(JSONObject.NULL)
                || ga == null || ga.equals(JSONObject.NULL)) {
            return "0 — 0";
        }
        return toIntValue(ga) + " — " + toIntValue(gh);
    }

    /**
     * يقص اسم الفريق إذا كان طويلاً جداً
     */
    public static String truncateName(String name) {
        // Trimmed names of up to 16 characters are kept whole. Longer ones keep 15 characters plus
        // an ellipsis, so a 20-character name shows 16 characters.
        String trimmed = StringsKt.trim(name).toString();
        if (trimmed.length() <= 16) return trimmed;
        final int end = Math.min(15, name.length());
        return trimmed.substring(0, end) + "…";
    }

    /**
     * يضيف ID للقائمة المعلقة ويجدول مهمة بعد 2.5 ثانية
     */
    public static void addPendingId(int id) {
        // Non-positive ids are ignored. The set is synchronized, and the delayed task runs on the
        // main looper 2500 ms later.
        if (id <= 0) return;
        pendingIds.add(id);
        new android.os.Handler(android.os.Looper.getMainLooper())
                .postDelayed(new DelayedIdRemover(id, 1), 2500);
    }

    public static void removeClearedIds(Context context, Set<Integer> incomingLive) {
        // An empty input set skips the preferences read.
        if (incomingLive.isEmpty()) return;
        final Set<Integer> cleared = readIdSet(context, "cleared_ids");
        final LinkedHashSet<Integer> updated = new LinkedHashSet<>(cleared);
        // The list is written back only when something was actually removed.
        if (updated.removeAll(incomingLive)) {
            context.getSharedPreferences("jl_live_notify", Context.MODE_PRIVATE)
                    .edit()
                    .putString("cleared_ids", CollectionsKt.joinToString(updated, ",", "", "", -1, "...", null))
                    .apply();
        }
    }

    /**
     * Called for each match posted as live: a live match leaves cleared_ids and joins liveIds.
     */
    public static void trackLive(Context context, Set<Integer> ids) {
        // Besides joining liveIds, the match is removed from cleared_ids, so a later event can
        // show it again.
        removeClearedIds(context, ids);
        liveIds.addAll(ids);
    }

    /**
     * After a dispatch that kept at least one match: liveIds keeps only the stored matches that
     * are still live.
     */
    public static void onPosted(Context context) {
        // A match counts as live only if its stored entry is live and not finished. retainAll
        // drops every other id, including ids with no stored entry.
        final Set<Integer> live = new LinkedHashSet<>();
        for (final JSONObject it : readItems(context)) {
            if (it.optBoolean("live", false) && !it.optBoolean("finished", false)) live.add(it.optInt("id"));
        }
        liveIds.retainAll(live);
    }

    /**
     * After a dispatch that kept no match. The stored list and cleared_ids stay as they are.
     */
    public static void onNothingPosted(Context context) {
        // Stops the tick alarm and forgets all live ids, but leaves the stored JSON list
        // untouched.
        cancelTickAlarm(context);
        liveIds.clear();
    }

}
