/*
 * Static helpers for match notifications. They classify a push payload into an event category
 * string, map categories to accent colors and drawn icons, fetch team logos over HTTP with
 * fallback URLs, create two notification channels, and build launch and share intents.
 * classifyEventType and toEventCategory produce the strings that resolveAccentColor and
 * createEventIcon branch on; an unknown category gets a default color and a plain dot. Muted match
 * ids live as one comma-separated preference string read through parseMutedIds. Apart from the
 * static sets and the vibration pattern, the only state is the shared preferences read or written
 * here.
 */
package app.notify;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import kotlin.io.CloseableKt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.milatro.milatro_app.MainActivity;
import com.milatro.milatro_app.ShareSheetActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class MatchNotifications {
    public static final Set UPCOMING_KINDS;
    public static final Set FINISHED_KINDS;
    /**
     * Android reads these as alternating off/on durations in milliseconds, starting with off: no
     * delay, 90 on, 70 off, 130 on.
     */
    public static final long[] VIBRATION_PATTERN;

    static {
        // Set membership is exact and case-sensitive, so a kind must already be lowercase and
        // trimmed to match.
        UPCOMING_KINDS = SetsKt.setOf(new String[]{"kickoff", "prekick", "upcoming"});
        FINISHED_KINDS = SetsKt.setOf(new String[]{"finish", "ft"});
        VIBRATION_PATTERN = new long[]{0L, 90L, 70L, 130L};
    }

    /**
     * FLAG_IMMUTABLE satisfies the explicit-mutability requirement of API 31+. FLAG_UPDATE_CURRENT
     * means an equal intent with the same requestCode reuses the existing PendingIntent with its
     * extras replaced.
     */
    public static PendingIntent activityPendingIntent(Context context, int requestCode, Intent intent) {
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static PendingIntent broadcastPendingIntent(Context context, int requestCode, Intent intent) {
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Plays the fixed pattern once and returns silently if no usable vibrator exists.
     */
    public static void vibrate(Context context) {
        Vibrator vibrator;
        Object systemService = context.getSystemService("vibrator");
        if (systemService instanceof Vibrator) {
            vibrator = (Vibrator) systemService;
        } else {
            vibrator = null;
        }
        if (vibrator == null) {
            return;
        }
        // On API 31+ a device without vibration hardware returns here before any call is made.
        if (Build.VERSION.SDK_INT >= 31 && !vibrator.hasVibrator()) {
            return;
        }
        long[] pattern = VIBRATION_PATTERN;
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                // A repeat index of -1 plays the waveform once. The catch swallows failures such
                // as a missing vibrate permission, so callers never see an exception.
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            } else {
                vibrator.vibrate(pattern, -1);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A valid #RRGGBB accent always wins over the kind. For example, " #1a2b3c " is trimmed and
     * parsed, while "#abc" or null falls through to the category table. kind must be non-null
     * because toEventCategory lowercases it.
     */
    public static int resolveAccentColor(String kind, String accentHex) {
        String normalized = accentHex != null ? StringsKt.trim(accentHex).toString() : null;
        if (normalized == null) {
            normalized = "";
        }
        // The regex admits only six hex digits after '#', so Color.parseColor's other accepted
        // forms, such as #AARRGGBB or color names, fall through to the category.
        if (Pattern.compile("^#[0-9A-Fa-f]{6}$").matcher(normalized).matches()) {
            try {
                return Color.parseColor(normalized);
            } catch (Exception ignored) {
                return -15763858;
            }
        }
        // goal, goals and live share one color, as do yellow, card and events. Categories not
        // listed here, such as news or standings, get the same default as a failed parse.
        String eventCategory = toEventCategory(kind);
        if (eventCategory.equals("goal") || eventCategory.equals("goals") || eventCategory.equals("live")) {
            return -2024120;
        }
        if (eventCategory.equals("yellow") || eventCategory.equals("card") || eventCategory.equals("events")) {
            return -1395960;
        }
        if (eventCategory.equals("red")) {
            return -2349530;
        }
        if (eventCategory.equals("penalty")) {
            return -8635667;
        }
        if (eventCategory.equals("var")) {
            return -14326805;
        }
        if (eventCategory.equals("kickoff")) {
            return -15887224;
        }
        if (eventCategory.equals("finish")) {
            return -15309516;
        }
        if (eventCategory.equals("prekick")) {
            return -2525434;
        }
        return -15763858;
    }

    /**
     * Returns the first candidate URL that downloads and decodes, or null when rawUrl is blank or
     * every candidate fails. It does blocking network I/O with 4.5 s connect and read timeouts per
     * candidate, so it must run off the main thread. rawUrl must be non-null.
     */
    public static Bitmap loadTeamLogo(String rawUrl) {
        String trimmed = StringsKt.trim(rawUrl).toString();
        List urls;
        if (trimmed.length() == 0) {
            urls = EmptyList.INSTANCE;
        } else {
            String url = trimmed;
            if (url.startsWith("//")) {
                url = "https:" + url;
            }
            if (url.startsWith("/")) {
                url = "https://scorely.example" + url;
            }
            // LinkedHashSet keeps insertion order and drops duplicates, so the original URL is
            // always tried first.
            LinkedHashSet candidates = new LinkedHashSet(MapsKt.mapCapacity(1));
            ArraysKt.toCollection(new String[]{url}, candidates);
            // For ".../cdn/football/teams/sm/12.png" the candidates become the original,
            // ".../teams/96/12.png" and ".../teams/12.png". A URL already at /96/ adds only the
            // size-less variant, and one without a size segment adds nothing.
            String without48 = StringsKt.replace(url, "/cdn/football/teams/48/", "/cdn/football/teams/96/", false);
            String withoutSm = StringsKt.replace(without48, "/cdn/football/teams/sm/", "/cdn/football/teams/96/", false);
            String size96Url = StringsKt.replace(withoutSm, "/cdn/football/teams/md/", "/cdn/football/teams/96/", false);
            if (!size96Url.equals(url)) {
                candidates.add(size96Url);
            }
            // Also try the size-less path variant of the logo
            String sizelessUrl = Pattern.compile("(/cdn/football/teams)/(?:sm|md|lg|48|96|160)/").matcher(url).replaceAll("$1/");
            if (!sizelessUrl.equals(url)) {
                candidates.add(sizelessUrl);
            }
            urls = CollectionsKt.toList(candidates);
        }
        // A non-2xx response makes getInputStream throw, and an undecodable body makes
        // decodeStream return null; either case moves on to the next candidate.
        Iterator it = urls.iterator();
        while (it.hasNext()) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL((String) it.next()).openConnection();
                connection.setConnectTimeout(4500);
                connection.setReadTimeout(4500);
                connection.setInstanceFollowRedirects(true);
                connection.setRequestProperty("User-Agent", "ScorelyApp/3");
                // closeFinally closes the stream whether decoding succeeds or throws, attaching
                // any close failure to the original throwable.
                InputStream input = connection.getInputStream();
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(input);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(input, t);
                    throw t;
                }
                CloseableKt.closeFinally(input, null);
                connection.disconnect();
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Exception ignored) {
                // A failed candidate releases its connection before the next one is tried.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return null;
    }

    /**
     * Draws a centered rounded card 46% wide and 68% tall, with a white border and an offset
     * shadow. For size 100 the card spans x 27–73 and y 16–84, with a corner radius of 7 and a
     * stroke width of 4.5.
     */
    public static void drawCardBackground(Canvas canvas, int size, int accent) {
        float scale = (float) size;
        float card_width = scale * 0.46f;
        float card_height = scale * 0.68f;
        float card_left = (scale - card_width) / 2.0f;
        float card_top = (scale - card_height) / 2.0f;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(accent);
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setColor(Color.WHITE);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(0.045f * scale);
        Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadow.setColor(855638016);
        RectF cardRect = new RectF(card_left, card_top, card_left + card_width, card_top + card_height);
        float corner = scale * 0.07f;
        // The shadow is drawn first, 2 px right and 3 px down, so the fill and border paint over
        // it. The border is drawn last so it sits on top of the fill.
        canvas.drawRoundRect(new RectF(card_left + 2.0f, card_top + 3.0f, cardRect.right + 2.0f, cardRect.bottom + 3.0f), corner, corner, shadow);
        canvas.drawRoundRect(cardRect, corner, corner, fill);
        canvas.drawRoundRect(cardRect, corner, corner, stroke);
    }

    /**
     * Channels exist only on API 26+. The channel is created only when missing, so repeated calls
     * do nothing and leave existing settings alone.
     */
    public static void createLiveMatchChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null && manager.getNotificationChannel("milatro_match") == null) {
                NotificationChannel channel = new NotificationChannel("milatro_match", "Scorely", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("تنبيهات المباريات والمتابعة");
                channel.enableVibration(true);
                channel.setShowBadge(true);
                manager.createNotificationChannel(channel);
            }
        }
    }

    public static void createLiveTrayChannel(Context ctx) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = ctx.getSystemService(NotificationManager.class);
            if (manager == null) {
                return;
            }
            NotificationChannel existing = manager.getNotificationChannel("milatro_live_tray");
            // An existing channel is kept only when it is already at least high importance and
            // public on the lock screen. Otherwise it is deleted and created again as a
            // high-importance, silent, non-vibrating channel shown publicly on the lock screen.
            if (existing != null && existing.getImportance() >= NotificationManager.IMPORTANCE_HIGH
                    && existing.getLockscreenVisibility() == Notification.VISIBILITY_PUBLIC) {
                return;
            }
            if (existing != null) {
                manager.deleteNotificationChannel("milatro_live_tray");
            }
            NotificationChannel channel = new NotificationChannel("milatro_live_tray", "متابعة مباشرة", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("نتيجة المباراة المباشرة على شاشة القفل");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(true);
            channel.enableVibration(false);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Gives a comparison form of text: lowercased with the root locale, letter-folded, with each
     * whitespace run turned into one space and the ends trimmed. For example, "  Al   Ahly\n"
     * becomes "al ahly". raw must be non-null.
     */
    public static String normalizeText(String raw) {
        String lowercase = raw.toLowerCase(Locale.ROOT);
        // Unify alef, teh marbuta and alef maksura variants
        String folded = lowercase.replace('\u0623', '\u0627').replace('\u0625', '\u0627').replace('\u0622', '\u0627').replace('\u0629', '\u0647').replace('\u0649', '\u064a');
        String collapsed = Pattern.compile("\\s+").matcher(folded).replaceAll(" ");
        return StringsKt.trim(collapsed).toString();
    }

    public static boolean isMatchMuted(Context context, int matchId) {
        if (matchId <= 0) {
            return false;
        }
        // Ids of zero or less are never muted. The preference string is parsed again on every
        // call, and a missing key reads as empty, so nothing is muted.
        return parseMutedIds(context.getSharedPreferences("jl_muted_matches", Context.MODE_PRIVATE).getString("ids", "")).contains(matchId);
    }

    /**
     * A dispatch skips a muted match and one removed in the last 2.5 s (pendingIds).
     */
    public static boolean isSuppressed(Context context, int matchId) {
        return isMatchMuted(context, matchId) || LiveNotifications.pendingIds.contains(matchId);
    }

    /**
     * Returns admin, news or system as the trimmed, lowercased type when it matches. Otherwise it
     * searches the joined text for Arabic and English keywords in a fixed priority: red, yellow,
     * penalty, var, prekick, goals, kickoff. For example, text naming both a yellow and a red card
     * yields "red".
     */
    public static String classifyEventType(HashMap<String, String> payload) {
        String rawType = payload.get("type");
        if (rawType == null) {
            rawType = payload.get("entity_type");
            if (rawType == null) {
                rawType = "";
            }
        }
        Locale locale = Locale.ROOT;
        String entityType = rawType.toLowerCase(locale);
        String et = StringsKt.trim(entityType).toString();
        // These hash tests select exactly the strings "system", "news" and "admin"; the equals
        // checks guard against hash collisions.
        int hashCode = et.hashCode();
        if (hashCode != -887328209) {
            if (hashCode != 3377875) {
                if (hashCode == 92668751 && et.equals("admin")) {
                    return et;
                }
            } else if (et.equals("news")) {
                return et;
            }
        } else if (et.equals("system")) {
            return et;
        }
        // A missing field joins as the text "null", so the search always runs over five segments,
        // even when the payload is empty.
        String rawText = payload.get("title") + " " + payload.get("body") + " " + payload.get("card") + " " + payload.get("card_kind") + " " + payload.get("type");
        String joined = rawText.toLowerCase(locale);
        if (!StringsKt.contains(joined, "حمراء", false)) {
            if (!StringsKt.contains(joined, "طرد", false)) {
                if (!StringsKt.contains(joined, "red card", false)) {
                    if (!StringsKt.contains(joined, "صفراء", false)) {
                        if (!StringsKt.contains(joined, "إنذار", false)) {
                            if (!StringsKt.contains(joined, "انذار", false)) {
                                if (!StringsKt.contains(joined, "yellow", false)) {
                                    if (!StringsKt.contains(joined, "جزاء", false)) {
                                        if (!StringsKt.contains(joined, "penalty", false)) {
                                            // The var test is a plain substring match, so any word
                                            // containing those three letters returns "var" once
                                            // all the card and penalty keywords have been ruled
                                            // out.
                                            if (StringsKt.contains(joined, "var", false)) {
                                                return "var";
                                            }
                                            if (StringsKt.contains(joined, "بعد دقائق", false)) {
                                                return "prekick";
                                            }
                                            // Either colloquial or standard Arabic for a goal, or
                                            // the English "goal", returns "goals". The whistle or
                                            // start keywords return "kickoff".
                                            if (!StringsKt.contains(joined, "جول", false)) {
                                                if (StringsKt.contains(joined, "هدف", false)) {
                                                    return "goals";
                                                }
                                                if (!StringsKt.contains(joined, "goal", false)) {
                                                    if (!StringsKt.contains(joined, "صفارة", false)) {
                                                        if (!StringsKt.contains(joined, "انطلاق", false)) {
                                                            // With no keyword found, the result is the first
                                                            // non-null of card, card_kind and type, lowercased
                                                            // but not trimmed, or "" when all three are missing.
                                                            String card = payload.get("card");
                                                            if (card == null) {
                                                                String cardKind = payload.get("card_kind");
                                                                if (cardKind == null) {
                                                                    String type = payload.get("type");
                                                                    if (type != null) {
                                                                        joined = type;
                                                                    } else {
                                                                        joined = "";
                                                                    }
                                                                } else {
                                                                    joined = cardKind;
                                                                }
                                                            } else {
                                                                joined = card;
                                                            }
                                                            return joined.toLowerCase(locale);
                                                        }
                                                    }
                                                    return "kickoff";
                                                }
                                            }
                                            return "goals";
                                        }
                                    }
                                    return "penalty";
                                }
                            }
                        }
                    }
                    return "yellow";
                }
            }
        }
        return "red";
    }

    /**
     * route must be non-null. The launcher intent is used when the package has one; otherwise the
     * intent targets MainActivity directly.
     */
    public static Intent buildLaunchIntent(Context context, String route, int matchId, HashMap<String, String> payload) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = new Intent(context, MainActivity.class);
        }
        // These flags bring an existing instance of the activity forward instead of stacking a new
        // one.
        launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        launch.putExtra("jl_route", route);
        // A positive id goes under jl_news_id for the news route and jl_match_id for every other
        // route; an id of zero or less adds no extra.
        if (matchId > 0) {
            if (route.equals("news")) {
                launch.putExtra("jl_news_id", matchId);
            } else {
                launch.putExtra("jl_match_id", matchId);
            }
        }
        if (matchId > 0 && payload != null && !payload.isEmpty()) {
            if (matchId > 0 && !payload.isEmpty()) {
                // The caller's map is copied, so adding posted_at_ms never changes it, and a
                // posted_at_ms already in the payload is kept. For matchId 42 the JSON is stored
                // under key "m42", replacing any earlier payload for that match. apply writes
                // asynchronously.
                HashMap copy = new HashMap(payload);
                copy.putIfAbsent("posted_at_ms", String.valueOf(System.currentTimeMillis()));
                context.getSharedPreferences("jl_launch_payload", Context.MODE_PRIVATE).edit().putString("m" + matchId, new JSONObject(copy).toString()).apply();
            }
        }
        return launch;
    }

    /**
     * Returns a new transparent size-by-size bitmap. goal, goals and match get a ball-like disc;
     * the three card kinds get a card in the same colors resolveAccentColor uses; kickoff gets a
     * play arrow; any other kind gets a dot in its accent color.
     */
    public static Bitmap createEventIcon(int size, String kind) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        String eventCategory = toEventCategory(kind);
        if (eventCategory.equals("goal") || eventCategory.equals("goals") || eventCategory.equals("match")) {
            float scale = (float) size;
            float cx = scale / 2.0f;
            float cy = cx;
            // The 2 px margin keeps the outline inside the bitmap: for size 64, radius is 30, the
            // stroke is 2.88 wide and reaches 1.44 beyond the radius.
            float radius = cx - 2.0f;
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setColor(-460036);
            Paint star = new Paint(Paint.ANTI_ALIAS_FLAG);
            star.setColor(-15656921);
            Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
            outline.setColor(-15656921);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(0.045f * scale);
            canvas.drawCircle(cx, cy, radius, fill);
            canvas.drawCircle(cx, cy, radius, outline);
            float inner = 0.28f * radius;
            float outer = radius * 0.88f;
            // Five points at 72° steps, starting straight up at -90°, are joined in order into a
            // filled pentagon of radius 0.28 × radius. For size 64 that is about 8.4 px.
            Path starPath = new Path();
            for (int i = 0; i < 5; i++) {
                double angle = Math.toRadians((72.0d * ((double) i)) + -90.0d);
                float px = (((float) Math.cos(angle)) * inner) + cx;
                float py = (((float) Math.sin(angle)) * inner) + cy;
                if (i == 0) {
                    starPath.moveTo(px, py);
                } else {
                    starPath.lineTo(px, py);
                }
            }
            starPath.close();
            canvas.drawPath(starPath, star);
            Paint ray = new Paint(Paint.ANTI_ALIAS_FLAG);
            ray.setColor(-15656921);
            ray.setStyle(Paint.Style.STROKE);
            ray.setStrokeWidth(0.038f * scale);
            ray.setStrokeCap(Paint.Cap.ROUND);
            // Each ray runs from a pentagon vertex out to 0.88 × radius along the same angle,
            // which is about 26.4 px for size 64.
            for (int i = 0; i < 5; i++) {
                double angle = Math.toRadians((72.0d * ((double) i)) + -90.0d);
                canvas.drawLine((((float) Math.cos(angle)) * inner) + cx, (((float) Math.sin(angle)) * inner) + cy, (((float) Math.cos(angle)) * outer) + cx, (((float) Math.sin(angle)) * outer) + cy, ray);
            }
        } else if (eventCategory.equals("yellow") || eventCategory.equals("card") || eventCategory.equals("events")) {
            drawCardBackground(canvas, size, -1395960);
        } else if (eventCategory.equals("red")) {
            drawCardBackground(canvas, size, -2349530);
        } else if (eventCategory.equals("penalty")) {
            drawCardBackground(canvas, size, -8635667);
        } else if (eventCategory.equals("kickoff")) {
            float scale = (float) size;
            float cx = scale / 2.0f;
            float cy = cx;
            Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
            circle.setColor(-15887224);
            canvas.drawCircle(cx, cy, cx, circle);
            Path ball = new Path();
            // The triangle points right. For size 100 its vertices are (38, 28), (78, 50) and (38,
            // 72), drawn in white over a disc that fills the bitmap.
            ball.moveTo(cx - (0.12f * scale), cy - (0.22f * scale));
            ball.lineTo((0.28f * scale) + cx, cy);
            ball.lineTo(cx - (0.12f * scale), (0.22f * scale) + cy);
            ball.close();
            Paint icon = new Paint(Paint.ANTI_ALIAS_FLAG);
            icon.setColor(Color.WHITE);
            canvas.drawPath(ball, icon);
        } else {
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Passing a null hex makes resolveAccentColor use only the category, so live and var
            // get their own colors and other kinds get the default.
            dot.setColor(resolveAccentColor(kind, null));
            float cx = ((float) size) / 2.0f;
            canvas.drawCircle(cx, cx, cx, dot);
        }
        return bitmap;
    }

    /**
     * Maps aliases onto category names; for example, "  Scorer " gives "goals" and "ended" gives
     * "finish". An unknown non-blank kind comes back trimmed and lowercased, so "Corner" gives
     * "corner". A blank kind gives "live". kind must be non-null.
     */
    public static String toEventCategory(String kind) {
        Locale locale = Locale.ROOT;
        String lowerCase = kind.toLowerCase(locale);
        String type = StringsKt.trim(lowerCase).toString();
        switch (type) {
            case "events":
                return "card";
            case "finish":
                return "finish";
            case "scorer":
                return "goals";
            case "update":
                return "live";
            case "yellow":
                return "yellow";
            case "kickoff":
                return "kickoff";
            case "penalty":
                return "penalty";
            case "prekick":
                return "prekick";
            case "ft":
                return "finish";
            case "red":
                return "red";
            case "var":
                return "var";
            case "card":
                return "card";
            case "goal":
                return "goals";
            case "live":
                return "live";
            case "news":
                return "news";
            case "ended":
                return "finish";
            case "goals":
                return "goals";
            case "score":
                return "live";
            case "upcoming":
                return "kickoff";
            case "standings_zone":
                return "standings";
            case "standings":
                return "standings";
            default:
                break;
        }
        // Recomputes the same trimmed lowercase string the switch tested.
        String text = kind.toLowerCase(locale);
        String type2 = StringsKt.trim(text).toString();
        if (!StringsKt.isBlank(type2)) {
            return type2;
        }
        return "live";
    }

    /**
     * Parses a comma-separated id list, dropping entries that are not ints, are out of int range,
     * or are zero or less, then removes duplicates while keeping first-seen order. For example, "
     * 5, x,3,5,-2" gives [5, 3]. Null or blank input gives an empty list.
     */
    public static List parseMutedIds(String raw) {
        List ids = new ArrayList();
        if (raw != null && !StringsKt.isBlank(raw)) {
            for (String s : StringsKt.split(raw, new char[]{','}, false, 0)) {
                Integer value = StringsKt.toIntOrNull(StringsKt.trim(s).toString());
                if (value != null) {
                    ids.add(value);
                }
            }
            List result = new ArrayList();
            for (Object element : ids) {
                if (((Number) element).intValue() > 0) {
                    result.add(element);
                }
            }
            // Passing through a LinkedHashSet is what removes repeats without reordering the
            // remaining ids.
            return CollectionsKt.toList(new LinkedHashSet(result));
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Builds a plain-text share chooser whose subject is the title, or a fixed default heading
     * when the title is blank. The text is heading, body and link, each on its own line, with
     * blank parts skipped. A positive matchId links to that match's page; otherwise the text links
     * to the site root.
     */
    public static Intent buildShareIntent(ShareSheetActivity activity, String title, String body, int matchId) {
        String link;
        if (matchId > 0) {
            link = "https://scorely.example/match/" + matchId + "/";
        } else {
            link = "https://scorely.example/";
        }
        String heading = StringsKt.isBlank(title) ? "Scorely" : title;
        Iterable parts = CollectionsKt.listOf(new String[]{heading, body, link});
        List nonBlank = new ArrayList();
        for (Object part : parts) {
            if (!StringsKt.isBlank((String) part)) {
                nonBlank.add(part);
            }
        }
        String shareText = CollectionsKt.joinToString(nonBlank, "\n", "", "", -1, "...", null);
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.SUBJECT", heading);
        sendIntent.putExtra("android.intent.extra.TEXT", shareText);
        Intent chooser = Intent.createChooser(sendIntent, "مشاركة عبر");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Excluding both of the app's own activities keeps the app out of its own share targets.
        chooser.putExtra("android.intent.extra.EXCLUDE_COMPONENTS", new ComponentName[]{new ComponentName(activity, MainActivity.class), new ComponentName(activity, ShareSheetActivity.class)});
        return chooser;
    }

    /**
     * Intent equality ignores extras, and FLAG_UPDATE_CURRENT replaces them. Two notifications
     * sharing a requestCode therefore share one PendingIntent, which carries the latest title,
     * body and matchId, so each distinct share needs its own requestCode.
     */
    public static PendingIntent buildSharePendingIntent(Context context, String title, String body, int matchId, int requestCode) {
        Intent intent = new Intent(context, ShareSheetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        intent.putExtra("match_id", matchId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return activityPendingIntent(context, requestCode, intent);
    }

    /**
     * Draws a fixed 112 px rounded square inset 12% on each side, spanning 13.44 to 98.56, with a
     * corner radius of 20.16 and a stroke width of 6.72.
     */
    public static Bitmap createPlaceholderLogo() {
        Bitmap bitmap = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(-13418155);
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setColor(1728053247);
        stroke.setStyle(Paint.Style.STROKE);
        float scale = 112;
        stroke.setStrokeWidth(0.06f * scale);
        float corner = 0.18f * scale;
        float inset = 0.12f * scale;
        float far = scale * 0.88f;
        RectF rect = new RectF(inset, inset, far, far);
        canvas.drawRoundRect(rect, corner, corner, fill);
        canvas.drawRoundRect(rect, corner, corner, stroke);
        return bitmap;
    }
}
