/*
 * Robolectric tests feed event and news pushes through TestTray and inspect the posted
 * notifications. They check the channel, tag, emoji-prefixed title and text, action labels,
 * vibration, group, and the intents behind the tap and mute buttons. They also cover the gates
 * that drop a message and the classification and formatting helpers of MatchNotifications. One
 * test serves a local PNG over a loopback HttpServer, so image download and cropping run without
 * outside network access.
 */
package app.notify;

import static app.notify.TestTray.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifyHelperTest {
    /**
     * reset clears tray and preference state so each test's assertions on tags() see only its own
     * pushes.
     */
    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void goalPushPostsAnEventNotification() throws Exception {
        // A goal push goes to the match channel under an event tag built from the match id. The
        // title gets a ball prefix, and the league is appended to the body after a dot separator.
        push("type", "goal", "match_id", "12345", "title", "هدف رائع", "body", "يسجل اللاعب", "league", "دوري روشن");
        Notification n = tagged("jl_evt_12345");
        assertEquals(Arrays.asList("jl_evt_12345#823451"), tags());
        assertEquals("milatro_match", n.getChannelId());
        assertEquals("⚽️ هدف رائع", text(n, Notification.EXTRA_TITLE));
        assertEquals("يسجل اللاعب · 🏆 دوري روشن", text(n, Notification.EXTRA_TEXT));
        assertEquals("⚽️ · جول · 🏆 دوري روشن", text(n, Notification.EXTRA_SUB_TEXT));
        assertEquals(Arrays.asList("مشاركة", "تحرير", "إيقاف المباراة"), actions(n));
        assertArrayEquals(MatchNotifications.VIBRATION_PATTERN, n.vibrate);
        assertEquals("jl_n_823451", n.getGroup());
        // Tapping opens the match route with the numeric id, and the payload is stored under "m"
        // plus the id in jl_launch_payload.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("match", open.getStringExtra("jl_route"));
        assertEquals(12345, open.getIntExtra("jl_match_id", 0));
        assertTrue(pref("jl_launch_payload", "m12345").contains("هدف رائع"));
        // The third action is the mute button, carrying the jl_mute action and the match id.
        Intent mute = shadowOf(n.actions[2].actionIntent).getSavedIntent();
        assertEquals("jl_mute", mute.getAction());
        assertEquals(12345, mute.getIntExtra("match_id", 0));
    }

    @Test
    public void newsPushUsesTheNewsIdAndHasNoMuteAction() throws Exception {
        // With an empty body the title doubles as the text; news posts get neither a mute action
        // nor vibration.
        push("entity_type", "news", "entity_id", "1234567", "title", "خبر عاجل", "body", "");
        Notification n = tagged("jl_n_934567");
        assertEquals("🔥 خبر عاجل", text(n, Notification.EXTRA_TITLE));
        assertEquals("🔥 خبر عاجل", text(n, Notification.EXTRA_TEXT));
        assertEquals(Arrays.asList("مشاركة", "تحرير"), actions(n));
        assertNull(n.vibrate);
        // The content intent carries the full news id, not the shorter number in the tag.
        assertEquals(1234567, shadowOf(n.contentIntent).getSavedIntent().getIntExtra("jl_news_id", 0));
        // A title already starting with an emoji gets no extra prefix, and notify_id sets the tag
        // directly; with no body the text is just the league.
        push("type", "news", "title", "📰 Transfer", "notify_id", "77", "league", "EPL");
        assertEquals("📰 Transfer", text(tagged("jl_n_77"), Notification.EXTRA_TITLE));
        assertEquals("🏆 EPL", text(tagged("jl_n_77"), Notification.EXTRA_TEXT));
    }

    @Test
    public void switchedOffMutedSilentAndEmptyMessagesAreDropped() throws Exception {
        // None of the next five pushes may post: the silent flag, upcoming and ft pushes without a
        // match id, a blank title and body, and a muted match.
        push("type", "goal", "match_id", "5", "title", "t", "silent", "1");
        push("type", "upcoming", "title", "t");
        push("type", "ft", "title", "t");
        push("type", "goal", "match_id", "5", "title", " ", "body", "");
        prefs("jl_muted_matches", "ids", "5");
        push("type", "goal", "match_id", "5", "title", "t");
        // Switching off the red kind blocks red cards but not yellows; switching off enabled then
        // blocks every kind.
        app().getSharedPreferences("jl_notify_kinds", 0).edit().putBoolean("red", false).commit();
        push("type", "red", "match_id", "6", "title", "t");
        assertTrue(tags().isEmpty());
        push("type", "yellow", "match_id", "6", "title", "t");
        assertEquals(Arrays.asList("jl_evt_6#800065"), tags());
        app().getSharedPreferences("jl_notify_kinds", 0).edit().putBoolean("enabled", false).commit();
        push("type", "var", "match_id", "7", "title", "t");
        assertEquals(1, tags().size());
    }

    @Test
    public void photoIsCroppedWithABadgeForEventsAndKeptForNews() throws Exception {
        // The path is resolved against the working directory, so the test needs the example folder
        // there.
        byte[] png = Files.readAllBytes(Paths.get("example/photo.png"));
        // Port 0 lets the system choose a free loopback port, read back for the URL; every path
        // returns the same image.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, png.length);
            x.getResponseBody().write(png);
            x.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/p.png";
        // Stopping the server in finally frees the port even when a push throws; the downloads
        // happen inside the pushes.
        try {
            push("type", "penalty", "match_id", "3", "title", "ركلة جزاء", "player_photo", url);
            push("type", "news", "news_id", "4", "title", "خبر", "image", url);
        } finally {
            server.stop(0);
        }
        // Event photos come out square with a fully transparent top-left pixel. News images keep a
        // 3:2 width-to-height ratio and use the big picture style.
        Bitmap event = tagged("jl_evt_3").getLargeIcon().getBitmap();
        assertEquals(event.getWidth(), event.getHeight());
        assertEquals(0, event.getPixel(0, 0));
        Notification news = tagged("jl_n_900004");
        assertEquals(3 * news.getLargeIcon().getBitmap().getHeight(), 2 * news.getLargeIcon().getBitmap().getWidth());
        assertEquals("android.app.Notification$BigPictureStyle", news.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void classificationFoldsKeywordsAndKinds() {
        // Keyword rows map Arabic or English titles to kinds, including spelling variants; text
        // with no keyword gives an empty kind.
        String[][] cases = {
                {"طرد اللاعب", "red"}, {"انذار", "yellow"}, {"ضربة جزاء", "penalty"}, {"VAR check", "var"},
                {"مباراة بعد دقائق", "prekick"}, {"جول", "goals"}, {"صفارة البداية", "kickoff"}, {"Other", ""}};
        for (String[] c : cases) assertEquals(c[0], c[1], MatchNotifications.classifyEventType(msg("title", c[0])));
        // An explicit type wins over keywords in the title and is trimmed and matched regardless
        // of case; card_kind is honoured the same way.
        assertEquals("news", MatchNotifications.classifyEventType(msg("type", " News ", "title", "هدف")));
        assertEquals("custom", MatchNotifications.classifyEventType(msg("card_kind", "Custom")));
        assertEquals("goals", MatchNotifications.toEventCategory(" Scorer "));
        assertEquals("finish", MatchNotifications.toEventCategory("ended"));
        assertEquals("live", MatchNotifications.toEventCategory(" "));
        // A trimmed six-digit hex becomes an opaque color; the three-digit form is not accepted,
        // so the fallback color for goal is returned.
        assertEquals(0xFF1A2B3C, MatchNotifications.resolveAccentColor("goal", " #1A2B3C "));
        assertEquals(-2024120, MatchNotifications.resolveAccentColor("goal", "#FFF"));
        // normalizeText maps hamza alif to alif, ta marbuta to ha and alif maqsura to ya, then
        // trims and collapses whitespace runs to single spaces.
        assertEquals("ا ه ي", MatchNotifications.normalizeText(" أ \t ة ى "));
    }
}
