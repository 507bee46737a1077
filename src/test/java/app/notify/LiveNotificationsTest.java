/*
 * Robolectric tests drive LiveNotifications through simulated pushes and direct calls. They then
 * check three things: the stored match list read back by readItems, the tray entries reported by
 * TestTray, and the preferences under jl_live_notify. Several tests write those preferences
 * directly to set up states that pushes alone would not produce, such as a finished match or
 * cleared ids. The item and ids helpers re-read storage on every call, so assertions see what the
 * code last persisted.
 */
package app.notify;

import static app.notify.TestTray.*;
import static org.junit.Assert.*;

import android.app.Notification;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveNotificationsTest {
    /**
     * reset runs before every test because liveIds and pendingIds are static sets of
     * LiveNotifications and would otherwise carry over between tests.
     */
    @Before
    public void setUp() {
        reset();
    }

    /**
     * Linear scan over the stored items; null means no item has the id, which tests use to assert
     * a match was never stored or was removed. optInt yields 0 for an item without an id.
     */
    private static JSONObject item(int id) {
        for (JSONObject o : LiveNotifications.readItems(app())) if (o.optInt("id") == id) return o;
        return null;
    }

    /**
     * Ids come back in stored order, so list assertions also check the order in which matches are
     * kept, e.g. [2, 3, 4] after the fourth kickoff.
     */
    private static List<Integer> ids() {
        Integer[] out = LiveNotifications.readItems(app()).stream().map(o -> o.optInt("id")).toArray(Integer[]::new);
        return Arrays.asList(out);
    }

    @Test
    public void kickoffPushStoresTheMatchAndPostsItsTrayEntry() throws Exception {
        // The kickoff carries only a title, so the team names must be parsed from it; the push
        // also sets status 1H, elapsed 1 and the live flag.
        push("type", "kickoff", "match_id", "101", "title", "انطلاق مباراة الهلال ضد النصر في دوري روشن",
                "league", "دوري روشن", "score", "0-0");
        JSONObject m = item(101);
        assertEquals("الهلال", m.getString("homeName"));
        assertEquals("النصر", m.getString("awayName"));
        assertEquals("1H", m.getString("status"));
        assertEquals(1, m.getInt("elapsed"));
        assertTrue(m.getBoolean("live"));
        Notification n = tagged("jl_m_101");
        assertEquals("milatro_live_tray", n.getChannelId());
        // Exactly one tray entry exists, identified by tag and id, and its tag carries the match
        // id.
        assertEquals(Collections.singletonList("jl_m_101#721101"), tags());
        // The title reads away name, away goals, dash, home goals, home name; with home 2 and away
        // 1 further down it becomes "Away  1 — 2  Home".
        assertEquals("النصر  0 — 0  الهلال", text(n, Notification.EXTRA_TITLE));
        assertEquals("1'", text(n, Notification.EXTRA_TEXT));
        assertEquals("🏆 دوري روشن", text(n, Notification.EXTRA_SUB_TEXT));
        assertEquals(Arrays.asList("مشاركة", "تثبيت الإشعار", "إيقاف المباراة"), actions(n));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(n.contentView);
        assertNotNull(n.bigContentView);
        assertEquals("1-live-101", n.getSortKey());
        assertTrue(LiveNotifications.liveIds.contains(101));
        // posted_ids records the id of the match that now has a tray entry.
        assertEquals("101", pref("jl_live_notify", "posted_ids"));
    }

    @Test
    public void fourthMatchEvictsAFinishedOneElseTheOldest() throws Exception {
        // Three kickoffs fill the store; the fourth evicts match 1, the oldest, because none of
        // them is finished.
        for (int id = 1; id <= 3; id++) push("type", "kickoff", "match_id", "" + id, "home_name", "H", "away_name", "A");
        push("type", "kickoff", "match_id", "4", "home_name", "H", "away_name", "A");
        assertEquals(Arrays.asList(2, 3, 4), ids());
        LiveNotifications.handleMatchEvent(app(), msg()); // no id: ignored
        // Writing match 3 back as finished sets up the preferred eviction case: the next new match
        // replaces 3 rather than the oldest, 2.
        JSONObject done = item(3).put("finished", true).put("live", false);
        prefs("jl_live_notify", "items_json", "[" + item(2) + "," + done + "," + item(4) + "]");
        // An upcoming push stores status NS with live false, and the tray text shows the "soon"
        // label instead of a minute.
        push("type", "upcoming", "match_id", "5", "home_name", "H", "away_name", "A");
        assertEquals(Arrays.asList(2, 4, 5), ids());
        assertEquals("NS", item(5).getString("status"));
        assertFalse(item(5).getBoolean("live"));
        assertEquals("قريباً", text(tagged("jl_m_5"), Notification.EXTRA_TEXT));
    }

    @Test
    public void finishOrMuteRemovesTheMatch() throws Exception {
        push("type", "kickoff", "match_id", "7", "home_name", "H", "away_name", "A");
        push("type", "kickoff", "match_id", "8", "home_name", "H", "away_name", "A");
        // A card_kind of FT with only the match id is enough to drop match 7 from storage and
        // cancel its tray entry.
        push("card_kind", "FT", "match_id", "7");
        assertEquals(Collections.singletonList(8), ids());
        assertNull(tagged("jl_m_7"));
        LiveNotifications.muteMatch(app(), 8);
        // settle is called before checking, since muteMatch's removal of the item and its entry is
        // asserted only after it.
        settle();
        assertTrue(ids().isEmpty());
        assertTrue(tags().isEmpty());
        // After muting, a kickoff for 8 is still reported as handled (true), yet nothing is
        // stored.
        assertTrue(LiveNotifications.handleMatchEvent(app(), msg("type", "kickoff", "match_id", "8")));
        assertTrue(ids().isEmpty());
    }

    @Test
    public void scoreUpdateChangesAStoredMatchOnly() throws Exception {
        push("type", "kickoff", "match_id", "9", "home_name", "Home", "away_name", "Away", "score", "0-0");
        // An update without a type changes a stored match. The score "2 – 1" with an en dash
        // parses to 2 and 1. Elapsed 93 in 2H shows as 90+3' because it is past the 90-minute end.
        push("match_id", "9", "score", "2 – 1", "elapsed", "93", "status", "2H");
        JSONObject m = item(9);
        assertEquals(2, m.getInt("goalsHome"));
        assertEquals(1, m.getInt("goalsAway"));
        assertEquals("Away  1 — 2  Home", text(tagged("jl_m_9"), Notification.EXTRA_TITLE));
        assertEquals("90+3'", text(tagged("jl_m_9"), Notification.EXTRA_TEXT));
        // A three-part score is rejected, so home goals stay 2. At HT the minute shows plainly as
        // 93' with no stoppage form.
        push("match_id", "9", "status", "HT", "score", "3-2-1");
        assertEquals(2, item(9).getInt("goalsHome"));
        assertEquals("93'", text(tagged("jl_m_9"), Notification.EXTRA_TEXT));
        // An update for an unknown id creates nothing: there is no item and still only one tray
        // entry.
        push("match_id", "10", "score", "1-0");
        assertNull(item(10));
        assertEquals(1, tags().size());
    }

    @Test
    public void dispatchLeavesOutClearedAndSuppressedMatches() throws Exception {
        push("type", "upcoming", "match_id", "11", "home_name", "H", "away_name", "A");
        push("type", "kickoff", "match_id", "12", "home_name", "H", "away_name", "A");
        // Both ids are marked cleared and 12 is also pending, so a refresh posts neither and
        // empties posted_ids and liveIds.
        prefs("jl_live_notify", "cleared_ids", "11,12");
        LiveNotifications.pendingIds.add(12);
        LiveNotifications.refreshNotifications(app());
        settle();
        assertTrue(tags().isEmpty());
        assertEquals("", pref("jl_live_notify", "posted_ids"));
        assertTrue(LiveNotifications.liveIds.isEmpty());
        // With pending emptied, a new push for 11 lifts the cleared marks: both matches are posted
        // again and cleared_ids ends empty.
        LiveNotifications.pendingIds.clear();
        push("type", "kickoff", "match_id", "11", "home_name", "H", "away_name", "A");
        assertEquals(new HashSet<>(Arrays.asList("jl_m_11#721011", "jl_m_12#721012")), new HashSet<>(tags()));
        assertEquals("", pref("jl_live_notify", "cleared_ids"));
    }

    @Test
    public void namesScoresAndMergeFollowTheirRules() throws Exception {
        // Each row holds a prekick body and the home and away names expected from it. Text around
        // the "home ضد away" pattern is dropped, and an empty body falls back to numbered
        // placeholder names.
        String[][] titles = {
                {"بدأت الآن مباراة الاتحاد ضد الأهلي ضمن الجولة 5", "الاتحاد", "الأهلي"},
                {"مباراة بعد دقائق — الفيحاء ضد الرائد", "الفيحاء", "الرائد"},
                {"الشباب ضد الفتح في الرياض", "الشباب", "الفتح"},
                {"", "الفريق 1", "الفريق 2"}};
        int id = 20;
        for (String[] t : titles) {
            LiveNotifications.handleMatchEvent(app(), msg("type", "prekick", "match_id", "" + id, "body", t[0]));
            assertEquals(t[1], item(id).getString("homeName"));
            assertEquals(t[2], item(id++).getString("awayName"));
            settle();
        }
        // An explicit home_name wins over the title, while the away name still comes from the
        // title.
        LiveNotifications.handleMatchEvent(app(), msg("type", "kickoff", "match_id", "22", "home_name", "X", "title", "الشباب ضد الفتح"));
        assertEquals("X", item(22).getString("homeName"));
        assertEquals("الفتح", item(22).getString("awayName"));
        settle();
        // mergeMatchJson keeps previous values when the new one is blank text, JSON null or a zero
        // team id, and takes real new values such as status.
        JSONObject prev = new JSONObject().put("homeName", "A").put("goalsHome", 1).put("homeTeamId", 5)
                .put("elapsed", 30).put("elapsedAtMs", 111);
        JSONObject merged = LiveNotifications.mergeMatchJson(prev, new JSONObject().put("homeName", " ")
                .put("goalsHome", JSONObject.NULL).put("homeTeamId", 0).put("elapsed", 30).put("status", "2H"));
        assertEquals("A", merged.get("homeName"));
        assertEquals(1, merged.get("goalsHome"));
        assertEquals(5, merged.get("homeTeamId"));
        assertEquals(111L, merged.getLong("elapsedAtMs"));
        assertEquals("2H", merged.get("status"));
        // elapsedAtMs is kept when elapsed is unchanged (30) but moves to a later time once
        // elapsed becomes 31.
        assertTrue(LiveNotifications.mergeMatchJson(prev, new JSONObject().put("elapsed", 31)).getLong("elapsedAtMs") > 111);
    }

    @Test
    public void periodsAndIdSets() {
        // periodEndMinute gives 45 for 1H, 105 for ET, 120 for 2ET and P, and 90 when the status
        // is empty.
        assertEquals(45, LiveNotifications.periodEndMinute(10, "1H"));
        assertEquals(105, LiveNotifications.periodEndMinute(0, "ET"));
        assertEquals(120, LiveNotifications.periodEndMinute(0, "2ET"));
        assertEquals(90, LiveNotifications.periodEndMinute(50, ""));
        assertEquals(120, LiveNotifications.periodEndMinute(106, "P"));
        // readIdSet and parseMutedIds both trim entries and skip non-numeric, negative and
        // repeated ones, keeping first-seen order: "5, x,3,5,-2," gives [5, 3].
        prefs("jl_live_notify", "pinned_ids", "5, x,3,5,-2,");
        assertEquals(Arrays.asList(5, 3), Arrays.asList(LiveNotifications.readIdSet(app(), "pinned_ids").toArray()));
        assertEquals(Arrays.asList(5, 3), MatchNotifications.parseMutedIds("5, x,3,5,-2"));
        assertTrue(LiveNotifications.readPostedIds(app()).isEmpty());
        // formatScore falls back to "0 — 0" with no goals; truncateName trims first, then cuts to
        // 15 characters plus an ellipsis.
        assertEquals("0 — 0", LiveNotifications.formatScore(new JSONObject()));
        assertEquals("ABCDEFGHIJKLMNO…", LiveNotifications.truncateName(" ABCDEFGHIJKLMNOPQRST "));
        prefs("jl_muted_matches", "ids", "4");
        // A pending id suppresses like a muted one, but only for a while: after the main looper
        // idles three seconds, 6 is no longer suppressed.
        LiveNotifications.addPendingId(6);
        assertTrue(MatchNotifications.isSuppressed(app(), 4));
        assertTrue(MatchNotifications.isSuppressed(app(), 6));
        assertFalse(MatchNotifications.isSuppressed(app(), 5));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(MatchNotifications.isSuppressed(app(), 6));
    }

    @Test
    public void liveIdsFollowTheTray() throws Exception {
        prefs("jl_live_notify", "cleared_ids", "1,2");
        // trackLive adds the given ids to liveIds and removes them from cleared_ids, leaving "2".
        LiveNotifications.trackLive(app(), new HashSet<>(Arrays.asList(1, 3)));
        assertEquals("2", pref("jl_live_notify", "cleared_ids"));
        assertTrue(LiveNotifications.liveIds.containsAll(Arrays.asList(1, 3)));
        prefs("jl_live_notify", "items_json", "[{\"id\":1,\"live\":true},{\"id\":3,\"live\":true,\"finished\":true}]");
        // onPosted rebuilds liveIds from stored items that are live and not finished, so 3 drops
        // out.
        LiveNotifications.onPosted(app());
        assertEquals(Collections.singleton(1), new HashSet<>(LiveNotifications.liveIds));
        // Cancelling a match's notification removes its id from liveIds.
        LiveNotifications.cancelMatchNotification(app(), 1);
        assertTrue(LiveNotifications.liveIds.isEmpty());
        LiveNotifications.liveIds.add(2);
        // onNothingPosted empties liveIds without touching cleared_ids.
        LiveNotifications.onNothingPosted(app());
        assertTrue(LiveNotifications.liveIds.isEmpty());
        assertEquals("2", pref("jl_live_notify", "cleared_ids"));
    }
}
