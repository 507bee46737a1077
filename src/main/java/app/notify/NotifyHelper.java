/*
 * Turns a push payload map into a posted notification. onMessage drops the message by event kind,
 * the silent flag, preferences in jl_notify_kinds, a muted match or empty text. It then either
 * calls showNotification at once or queues an ImageLoadTask on the single-thread executor, which
 * calls back into showNotification with its bitmaps. showNotification derives emoji, title, body,
 * subtext, ids and actions from the same map and builds the notification. NotifyPostTask does the
 * posting on the main looper, reached through mainHandler from other threads.
 */
package app.notify;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.JobRunnable;

import com.milatro.milatro_app.NotifyActionReceiver;
import com.milatro.milatro_app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import androidx.core.app.NotificationCompat;

public final class NotifyHelper {
    /**
     * One worker thread, so image loads run one at a time in the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper. showNotification posts NotifyPostTask through it when called from
     * any other thread, such as the executor above.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * largeIcon and bigPicture may be null or recycled, and either case counts as absent. news
     * chooses the news id, the launch target, the post tag and whether the mute action is added.
     */
    public static void showNotification(Context context, HashMap data, Bitmap largeIcon, Bitmap bigPicture, boolean news) {
        String eventType = MatchNotifications.classifyEventType(data);
        // Reads the first present of league, league_name and leagueName, with empty as the
        // default. A blank result adds nothing to the body or the subtext.
        String rawLeague = (String) data.get("league");
        if (rawLeague == null) {
            rawLeague = (String) data.get("league_name");
            if (rawLeague == null) {
                rawLeague = (String) data.get("leagueName");
                if (rawLeague == null) {
                    rawLeague = "";
                }
            }
        }
        String league = StringsKt.trim(rawLeague).toString();
        Object rawTitle = data.get("title");
        Object rawBody = data.get("body");
        // Title and body are searched as one string. Each keyword below goes through the same
        // normalizeText, so both sides are compared in the same form.
        String text = MatchNotifications.normalizeText(rawTitle + " " + rawBody);
        String emote;
        // Take the emoji of the first keyword group found in the title and body
        detect: {
            if (!StringsKt.isBlank(text)) {
                // Groups are checked in array order and the first hit wins, so text matching words
                // of both goalWords and trophyWords gets goalGroup's emoji. Blank keywords are
                // skipped, and matching is a case-sensitive substring test because ignoreCase is
                // false.
                Pair[] groups = new Pair[8];
                List goalWords = CollectionsKt.listOf(new String[]{"\u0647\u062f\u0641", "\u0647\u0627\u062a\u0631\u064a\u0643",
                        "\u062b\u0646\u0627\u0626\u064a\u0647", "\u062b\u0644\u0627\u062b\u064a\u0647",
                        "\u064a\u0633\u062c\u0644", "\u0633\u062c\u0644", "\u062a\u0633\u062c\u064a\u0644",
                        "\u062c\u0648\u0646", "\u062c\u0648\u0644"});
                Pair goalGroup = new Pair("\u26bd\ufe0f", goalWords);
                List redCardWords = CollectionsKt.listOf(new String[]{"\u0637\u0631\u062f", "\u0627\u062d\u0645\u0631",
                        "\u062d\u0645\u0631\u0627\u0621", "\u0643\u0631\u062a \u0627\u062d\u0645\u0631",
                        "\u0628\u0637\u0627\u0642\u0647 \u062d\u0645\u0631\u0627\u0621"});
                Pair redCardGroup = new Pair("\ud83d\udfe5", redCardWords);
                List yellowCardWords = CollectionsKt.listOf(new String[]{"\u0627\u0646\u0630\u0627\u0631", "\u0627\u0635\u0641\u0631",
                        "\u0635\u0641\u0631\u0627\u0621", "\u0643\u0631\u062a \u0627\u0635\u0641\u0631",
                        "\u0628\u0637\u0627\u0642\u0647 \u0635\u0641\u0631\u0627\u0621"});
                Pair yellowCardGroup = new Pair("\ud83d\udfe8", yellowCardWords);
                List transferWords = CollectionsKt.listOf(new String[]{"\u0627\u0646\u062a\u0642\u0627\u0644",
                        "\u0627\u062a\u0646\u0642\u0644", "\u062a\u0646\u0642\u0644", "\u0635\u0641\u0642\u0629",
                        "\u0635\u0641\u0642\u0647", "\u062a\u0639\u0627\u0642\u062f", "\u064a\u0648\u0642\u0639",
                        "\u064a\u0636\u0645", "\u0636\u0645", "\u0627\u0639\u0627\u0631\u0647"});
                Pair transferGroup = new Pair("\ud83d\udd04", transferWords);
                List departureWords = CollectionsKt.listOf(new String[]{"\u0631\u062d\u064a\u0644", "\u064a\u0631\u062d\u0644",
                        "\u064a\u063a\u0627\u062f\u0631", "\u0641\u0633\u062e",
                        "\u0627\u0646\u0647\u0627\u0621 \u0639\u0642\u062f"});
                Pair departureGroup = new Pair("\ud83d\udeaa", departureWords);
                List injuryWords = CollectionsKt.listOf(new String[]{"\u0627\u0635\u0627\u0628\u0647", "\u0627\u0635\u0627\u0628\u0629",
                        "\u062c\u0631\u0627\u062d"});
                Pair injuryGroup = new Pair("\ud83c\udfe5", injuryWords);
                List urgentWords = CollectionsKt.listOf(new String[]{"\u0639\u0627\u062c\u0644", "\u062d\u0635\u0631\u064a",
                        "\u0643\u0648\u0627\u0644\u064a\u0633"});
                Pair urgentGroup = new Pair("\ud83d\udd25", urgentWords);
                List trophyWords = CollectionsKt.listOf(new String[]{"\u0628\u0637\u0648\u0644\u0647", "\u0628\u0637\u0648\u0644\u0629",
                        "\u0643\u0627\u0633", "\u0646\u0647\u0627\u0626\u064a", "\u062a\u062a\u0648\u064a\u062c",
                        "\u0644\u0642\u0628"});
                Pair trophyGroup = new Pair("\ud83c\udfc6", trophyWords);
                groups[0] = goalGroup;
                groups[1] = redCardGroup;
                groups[2] = yellowCardGroup;
                groups[3] = transferGroup;
                groups[4] = departureGroup;
                groups[5] = injuryGroup;
                groups[6] = urgentGroup;
                groups[7] = trophyGroup;
                for (Pair group : CollectionsKt.listOf(groups)) {
                    emote = (String) group.getFirst();
                    List keywords = (List) group.getSecond();
                    if (keywords != null && keywords.isEmpty()) {
                        continue;
                    }
                    for (String keyword : (List<String>) keywords) {
                        if (!StringsKt.isBlank(keyword)) {
                            if (StringsKt.contains(text, MatchNotifications.normalizeText(keyword), false)) {
                                break detect;
                            }
                        }
                    }
                }
            }
            // Reached when the isBlank check on text holds or no keyword hits. break detect jumps
            // past this line and keeps the matched group's emoji.
            emote = "";
        }
        if (StringsKt.isBlank(emote)) {
            // Fall back to the emoji of the event category
            String category = MatchNotifications.toEventCategory(eventType);
            // Several categories share an emoji: events, yellow and card get one value, and goal,
            // goals and match get another. Any category not listed gets the default branch.
            switch (category) {
                case "events":
                    emote = "\ud83d\udfe8";
                    break;
                case "finish":
                    emote = "\ud83c\udfc1";
                    break;
                case "yellow":
                    emote = "\ud83d\udfe8";
                    break;
                case "kickoff":
                    emote = "\ud83d\udfe2";
                    break;
                case "penalty":
                    emote = "\ud83c\udfaf";
                    break;
                case "prekick":
                    emote = "\u23f3";
                    break;
                case "red":
                    emote = "\ud83d\udfe5";
                    break;
                case "var":
                    emote = "\ud83d\udda5\ufe0f";
                    break;
                case "card":
                    emote = "\ud83d\udfe8";
                    break;
                case "goal":
                    emote = "\u26bd\ufe0f";
                    break;
                case "live":
                    emote = "\ud83d\udd34";
                    break;
                case "news":
                    emote = "\ud83d\udcf0";
                    break;
                case "goals":
                    emote = "\u26bd\ufe0f";
                    break;
                case "match":
                    emote = "\u26bd\ufe0f";
                    break;
                case "standings":
                    emote = "\ud83d\udcca";
                    break;
                default:
                    emote = "\ud83d\udd14";
                    break;
            }
        }
        String titleValue = (String) data.get("title");
        String title = StringsKt.trim(titleValue == null ? "" : titleValue).toString();
        // An empty title after trim becomes "Match Center" before the emoji prefix is added.
        if (StringsKt.isBlank(title)) {
            title = "Match Center";
        }
        // The list holds every emoji assigned above plus three others. A title starting with any
        // of them keeps it and gets no second one. For example, a blank title with no keyword hit
        // and category kickoff becomes the kickoff emoji, a space and Match Center.
        List prefixes = CollectionsKt.listOf(new String[]{"\u26bd\ufe0f", "\u26bd", "\ud83d\udfe2", "\u23f3", "\ud83d\udfe8",
                "\ud83d\udfe5", "\ud83c\udfaf", "\ud83d\udda5\ufe0f", "\ud83c\udfc1", "\ud83d\udcca", "\ud83d\udcf0",
                "\ud83d\udce2", "\u2699\ufe0f", "\ud83d\udd14", "\ud83d\udd25", "\ud83d\udd34", "\ud83c\udfc6",
                "\ud83d\udd04", "\ud83d\udeaa", "\ud83c\udfe5"});
        // Prefix the title with the emoji unless it already starts with one
        boolean hasPrefix = false;
        for (Object prefix : prefixes) {
            if (title.startsWith((String) prefix)) {
                hasPrefix = true;
                break;
            }
        }
        // emote is never blank here, because every keyword group and every switch branch assigns a
        // non-empty value.
        if (!hasPrefix) {
            title = emote + " " + title;
        }
        String bodyValue = (String) data.get("body");
        String trimmedBody = StringsKt.trim(bodyValue == null ? "" : bodyValue).toString();
        String body = StringsKt.trim(trimmedBody).toString();
        String leagueName = StringsKt.trim(league).toString();
        // The league is appended only when body does not already contain it, compared
        // case-sensitively. For example, body Full time and league Serie A give the body, a
        // separator, an emoji and Serie A. An empty body gets just the emoji and the league.
        if (leagueName.length() != 0 && !StringsKt.contains(body, leagueName, false)) {
            if (body.length() == 0) {
                body = "\ud83c\udfc6 ".concat(leagueName);
            } else {
                body = body + " \u00b7 \ud83c\udfc6 " + leagueName;
            }
        }
        // A missing match_id falls back to entity_id, then "0". A null from toIntOrNull also gives 0.
        String matchIdText = (String) data.get("match_id");
        if (matchIdText == null) {
            matchIdText = (String) data.get("entity_id");
            if (matchIdText == null) {
                matchIdText = "0";
            }
        }
        Integer parsedMatchId = StringsKt.toIntOrNull(matchIdText);
        int matchId;
        if (parsedMatchId != null) {
            matchId = parsedMatchId;
        } else {
            matchId = 0;
        }
        // A present news_id always wins. entity_id is consulted only when news is true, so a match
        // payload without news_id gets newsId 0. evtId below then picks newsId or matchId by the
        // news flag.
        String newsIdText = (String) data.get("news_id");
        if (newsIdText == null) {
            if (news) {
                newsIdText = (String) data.get("entity_id");
            } else {
                newsIdText = null;
            }
        }
        Integer parsedNewsId;
        int newsId;
        if (newsIdText != null && (parsedNewsId = StringsKt.toIntOrNull(newsIdText)) != null) {
            newsId = parsedNewsId;
        } else {
            newsId = 0;
        }
        int evtId = news ? newsId : matchId;
        // A notify_id that parses to a positive int is used as is. A missing, non-numeric, zero or
        // negative value falls through to the derived id.
        String notifyIdText = (String) data.get("notify_id");
        Integer parsedNotifyId;
        int notifyId;
        if (notifyIdText != null && (parsedNotifyId = StringsKt.toIntOrNull(notifyIdText)) != null) {
            notifyId = parsedNotifyId;
        } else {
            notifyId = 0;
        }
        if (notifyId <= 0) {
            // Derive a stable notification id from the payload
            String type = (String) data.get("type");
            if (type == null) {
                type = (String) data.get("entity_type");
                if (type == null) {
                    type = "";
                }
            }
            // This branch is chosen by the type or entity_type field, not by the news argument.
            // For non-negative ids the result lies in 900000 to 999999: news_id 1234567 gives
            // 1234567 % 100000 = 34567, plus 900000, so 934567.
            if (type.equals("news")) {
                String idText = "0";
                String newsIdValue = (String) data.get("news_id");
                if (newsIdValue == null) {
                    String entityId = (String) data.get("entity_id");
                    if (entityId != null) {
                        idText = entityId;
                    }
                } else {
                    idText = newsIdValue;
                }
                Integer parsedId = StringsKt.toIntOrNull(idText);
                notifyId = (parsedId != null ? parsedId.intValue() : 0) % 100000 + 900000;
            } else {
                String category = MatchNotifications.toEventCategory(MatchNotifications.classifyEventType(data));
                int slot;
                switch (category) {
                    case "yellow":
                        slot = 5;
                        break;
                    case "red":
                        slot = 6;
                        break;
                    case "card":
                        slot = 5;
                        break;
                    case "goals":
                        slot = 1;
                        break;
                    default:
                        slot = 9;
                        break;
                }
                // Keeps the last four digits of evtId with the category slot as the last digit, so
                // non-negative ids land in 800000 to 899999. For example, evtId 123456 with
                // category red gives 3456 * 10 + 6 + 800000 = 834566. Two events of one match with
                // the same slot get the same id, and yellow and card share slot 5, so the later
                // post replaces the earlier one when the post tag also matches.
                notifyId = evtId % 10000 * 10 + slot + 800000;
            }
        }
        MatchNotifications.createLiveMatchChannel(context);
        int accentColor = MatchNotifications.resolveAccentColor(eventType, (String) data.get("accent"));
        // The mute broadcast carries the parsed matchId under match_id. It is attached below only
        // for non-news notifications.
        Intent muteIntent = new Intent(context, NotifyActionReceiver.class);
        muteIntent.setAction("jl_mute");
        muteIntent.putExtra("match_id", matchId);
        // News keeps this initial label. For other kinds the category picks the label: events,
        // yellow and card share one, goal and goals share another, and a news category also keeps
        // the initial value.
        String shortInfo = "\u062e\u0628\u0631";
        if (!news) {
            String category = MatchNotifications.toEventCategory(eventType);
            switch (category) {
                case "events":
                    shortInfo = "\u0643\u0631\u062a \u0623\u0635\u0641\u0631";
                    break;
                case "finish":
                    shortInfo = "\u0646\u0647\u0627\u064a\u0629";
                    break;
                case "yellow":
                    shortInfo = "\u0643\u0631\u062a \u0623\u0635\u0641\u0631";
                    break;
                case "kickoff":
                    shortInfo = "\u0627\u0646\u0637\u0644\u0627\u0642";
                    break;
                case "penalty":
                    shortInfo = "\u062c\u0632\u0627\u0621";
                    break;
                case "prekick":
                    shortInfo = "\u0628\u0639\u062f \u062f\u0642\u0627\u0626\u0642";
                    break;
                case "red":
                    shortInfo = "\u0643\u0631\u062a \u0623\u062d\u0645\u0631";
                    break;
                case "var":
                    shortInfo = "VAR";
                    break;
                case "card":
                    shortInfo = "\u0643\u0631\u062a \u0623\u0635\u0641\u0631";
                    break;
                case "goal":
                    shortInfo = "\u062c\u0648\u0644";
                    break;
                case "live":
                    shortInfo = "\u0645\u0628\u0627\u0634\u0631";
                    break;
                case "news":
                    break;
                case "goals":
                    shortInfo = "\u062c\u0648\u0644";
                    break;
                case "standings":
                    shortInfo = "\u062a\u0631\u062a\u064a\u0628";
                    break;
                default:
                    shortInfo = "\u062a\u0646\u0628\u064a\u0647";
                    break;
            }
        }
        // The subtext joins the emoji, the label and the league part, dropping blank entries. A
        // limit of -1 means joinToString never truncates, so the ellipsis argument never appears.
        List parts = CollectionsKt.listOf(new String[]{emote, shortInfo, !StringsKt.isBlank(league) ? "\ud83c\udfc6 ".concat(league) : ""});
        ArrayList nonBlankParts = new ArrayList<>();
        for (Object part : parts) {
            if (!StringsKt.isBlank((String) part)) {
                nonBlankParts.add(part);
            }
        }
        String miniBody = CollectionsKt.joinToString(nonBlankParts, " \u00b7 ", "", "", -1, "...", null);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "milatro_match");
        // Fields are written directly on the builder and its Notification. mColorizedSet with
        // mColorized false records an explicit choice not to colorize, while mColor still carries
        // accentColor.
        Notification notification = builder.mNotification;
        notification.icon = R.drawable.ic_stat_notify;
        builder.mColor = accentColor;
        builder.mColorized = false;
        builder.mColorizedSet = true;
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        // Content text falls back to the title when body is blank. The big-picture summary and the
        // big text below use the same fallback.
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(StringsKt.isBlank(body) ? title : body);
        builder.mSubText = NotificationCompat.Builder.limitCharSequenceLength(miniBody);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        // Goals get the shared vibration pattern.
        if (MatchNotifications.toEventCategory(eventType).equals("goals")) {
            // The pattern travels with the notification itself. NotifyPostTask also calls
            // MatchNotifications.vibrate for the same category when it posts.
            notification.vibrate = MatchNotifications.VIBRATION_PATTERN;
            notification.defaults = Notification.DEFAULT_VIBRATE;
        }
        Bitmap bigPic;
        // A recycled bitmap cannot be drawn, so it is treated like null.
        if (bigPicture != null && !bigPicture.isRecycled()) {
            bigPic = bigPicture;
        } else {
            bigPic = null;
        }
        if (bigPic != null) {
            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
            pictureStyle.mPictureIcon = IconCompat.createWithBitmap(bigPic);
            // bigLargeIcon(null) hides the large icon while the notification is expanded, leaving
            // the picture as the main image. Collapsed, it shows largeIcon or, failing that, the
            // picture itself.
            pictureStyle.bigLargeIcon(null);
            pictureStyle.mSummaryText = NotificationCompat.Builder.limitCharSequenceLength(StringsKt.isBlank(body) ? title : body);
            pictureStyle.mSummaryTextSet = true;
            builder.setStyle(pictureStyle);
            if (largeIcon != null && !largeIcon.isRecycled()) {
                builder.setLargeIcon(largeIcon);
            } else {
                builder.setLargeIcon(bigPic);
            }
        } else {
            // Without a usable picture, the expanded view shows the full text, and a large icon is
            // set only if the caller gave one.
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.mBigText = NotificationCompat.Builder.limitCharSequenceLength(StringsKt.isBlank(body) ? title : body);
            builder.setStyle(textStyle);
            if (largeIcon != null && !largeIcon.isRecycled()) {
                builder.setLargeIcon(largeIcon);
            }
        }
        // Only-alert-once stays off, so a repost under the same tag and id, such as a repeated
        // slot of one match, alerts the user again.
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, false);
        builder.mPriority = Notification.PRIORITY_HIGH;
        builder.mCategory = Notification.CATEGORY_EVENT;
        // The group key is unique per notifyId, so notifications with different ids never share a
        // group. GROUP_ALERT_ALL lets each of them alert.
        builder.mGroupKey = "jl_n_" + notifyId;
        builder.mGroupAlertBehavior = Notification.GROUP_ALERT_ALL;
        // Request codes are notifyId plus the fixed offsets 0, 31000, 32000 and 41000, keeping the
        // pending intents of one notification apart. The tap launches kind news or match for evtId
        // with the payload attached.
        builder.mContentIntent = MatchNotifications.activityPendingIntent(context, notifyId,
                MatchNotifications.buildLaunchIntent(context, news ? "news" : "match", evtId, data));
        builder.addAction(0, "مشاركة", MatchNotifications.buildSharePendingIntent(context, title, body, matchId, notifyId + 31000));
        // The settings action launches notify_settings for matchId without the payload.
        builder.addAction(0, "تحرير", MatchNotifications.activityPendingIntent(context, 41000 + notifyId,
                MatchNotifications.buildLaunchIntent(context, "notify_settings", matchId, null)));
        if (!news) {
            // Only match notifications get the mute action, which broadcasts muteIntent to
            // NotifyActionReceiver.
            builder.addAction(0, "إيقاف المباراة", MatchNotifications.broadcastPendingIntent(context, notifyId + 32000, muteIntent));
        }
        Notification built = builder.build();
        // Building happens on the calling thread. Only the goal vibration and the post run through
        // NotifyPostTask.
        NotifyPostTask task = new NotifyPostTask(eventType, context, news, notifyId, matchId, built);
        // Posting runs directly when already on the main looper. From any other thread the task
        // goes to mainHandler, wrapped in JobRunnable.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            task.invoke();
            return;
        }
        // ImageLoadTask calls in from the executor thread, so notifications that carry loaded
        // images take this path.
        mainHandler.post(new JobRunnable(22, task));
    }

    /**
     * Drops the message at the first failed check, in this order: a kind in UPCOMING_KINDS or
     * FINISHED_KINDS, or silent equal to 1, then the enabled switch, the per-kind switch, a muted
     * match, and a title and body both blank after trimming. Missing preference keys count as
     * enabled.
     */
    public static void onMessage(Context context, HashMap data) {
        String eventType = MatchNotifications.classifyEventType(data);
        if (MatchNotifications.UPCOMING_KINDS.contains(eventType) || MatchNotifications.FINISHED_KINDS.contains(eventType) || Intrinsics.areEqual(data.get("silent"), "1")) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("jl_notify_kinds", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("enabled", true)) {
            return;
        }
        boolean isNews = true;
        String key;
        // Several raw kinds share one preference key: goal and goals both read goals, and unlisted
        // kinds read events. This switch uses the raw eventType, while showNotification switches
        // on toEventCategory(eventType).
        switch (eventType) {
            case "finish":
            case "ft":
                key = "finish";
                break;
            case "yellow":
                key = "yellow";
                break;
            case "kickoff":
            case "prekick":
            case "upcoming":
                key = "kickoff";
                break;
            case "red":
                key = "red";
                break;
            case "goal":
            case "goals":
                key = "goals";
                break;
            case "news":
                key = "news";
                break;
            case "standings_zone":
            case "standings":
                key = "standings_zone";
                break;
            default:
                key = "events";
                break;
        }
        boolean allowed = prefs.getBoolean(key, true);
        if (!allowed) {
            return;
        }
        String matchIdText = (String) data.get("match_id");
        if (matchIdText == null) {
            matchIdText = (String) data.get("entity_id");
            if (matchIdText == null) {
                matchIdText = "0";
            }
        }
        Integer parsedMatchId = StringsKt.toIntOrNull(matchIdText);
        // Parsed as in showNotification, so a missing or non-numeric id checks the mute state of
        // match 0.
        int matchId = parsedMatchId != null ? parsedMatchId.intValue() : 0;
        if (MatchNotifications.isMatchMuted(context, matchId)) {
            return;
        }
        String titleValue = (String) data.get("title");
        String safeTitle = StringsKt.trim(titleValue == null ? "" : titleValue).toString();
        String bodyValue = (String) data.get("body");
        String safeBody = StringsKt.trim(bodyValue == null ? "" : bodyValue).toString();
        // One non-empty field is enough, since showNotification falls back to Match Center for the
        // title and to the title for the text.
        if (safeTitle.length() == 0 && safeBody.length() == 0) {
            return;
        }
        // The executor task holds this context until its load finishes, and the application
        // context is not tied to any one component.
        Context appCtx = context.getApplicationContext();
        // Takes the first present of player_photo, image and picture. If none is present the URL
        // becomes empty, which skips loading.
        String photoUrl = (String) data.get("player_photo");
        if (photoUrl == null) {
            photoUrl = (String) data.get("image");
            if (photoUrl == null) {
                photoUrl = (String) data.get("picture");
            }
        }
        if (photoUrl == null) {
            photoUrl = "";
        }
        // isNews stays true only if the category is news or the type or entity_type field equals
        // news.
        if (!MatchNotifications.toEventCategory(eventType).equals("news")) {
            String type = (String) data.get("type");
            if (!(type == null ? "" : type).equals("news")) {
                String entityType = (String) data.get("entity_type");
                if (!(entityType != null ? entityType : "").equals("news")) {
                    isNews = false;
                }
            }
        }
        if (StringsKt.isBlank(photoUrl)) {
            // With no image to load, showNotification runs on this thread with no icons.
            showNotification(appCtx, data, null, null, isNews);
            return;
        }
        // eventType goes in as placeholderText and isNews as circular.
        executor.execute(new ImageLoadTask(photoUrl, isNews, appCtx, data, eventType));
    }
}
