/*
 * Robolectric tests for JobRunnable, which chooses its behaviour from an integer kind and applies
 * it to a target object. Each test builds a target, runs the job through the run helper, and
 * asserts the side effects recorded on that target or in static recorders. Static lists such as
 * CapiGateway.eventQueue, StatusTask.ran, LogWriter.lines and CrashShield.disabled are shared by
 * all tests, so reset empties them before each one. A local HttpServer records every request line
 * and body and answers with the configurable status code; the kind 15 tests use it to check what
 * gets posted.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import capi.CapiCredentials;
import capi.CapiGateway;
import futures.QueuedTask;
import logging.LogWriter;
import persistence.KeyValues;
import persistence.MetadataStore;
import safety.CrashShield;
import sdk.ApiRequest;
import views.StatusTask;
import views.ViewIndexer;
import io.flutter.plugin.common.BasicMessageChannel;

@RunWith(RobolectricTestRunner.class)
public class JobRunnableTest {
    /**
     * Supplies SharedPreferences for the topic test and the NotificationManager for the
     * notification test.
     */
    final Context ctx = RuntimeEnvironment.getApplication();
    HttpServer server;
    /**
     * Each handled request adds "METHOD URI", so an empty list proves that nothing reached the
     * server.
     */
    final List<String> hits = new ArrayList<>();
    /**
     * Holds only the most recent request body; each request overwrites it.
     */
    String body;
    /**
     * Status sent for every request. case15FailedPosts sets it to 500 before posting.
     */
    int code = 200;

    @Before
    public void reset() throws Exception {
        // The queue is replaced and the credentials nulled, so every kind 15 test starts with an
        // empty queue and has to set its own credentials.
        CapiGateway.eventQueue = new ArrayList();
        CapiGateway.credentials = null;
        StatusTask.ran.clear();
        LogWriter.lines.clear();
        CrashShield.disabled.clear();
        ViewIndexer.calls.clear();
        views.ScanRegistry.scanned.clear();
        BasicMessageChannel.sent.clear();
        internal.Loader.enabled.clear();
        // Port 0 lets the OS pick a free port, and url() reads it back from the server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            // The content length of 2 matches the "ok" body written next, and HttpExchange needs
            // the headers sent before any body bytes.
            ex.sendResponseHeaders(code, 2);
            ex.getResponseBody().write("ok".getBytes());
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * A new JobRunnable is built on every call, so nothing carries over between runs except state
     * held in the target or in statics.
     */
    static void run(int k, Object target) {
        new JobRunnable(k, target).run();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void case0PauseThenStop() {
        // With both counters at zero, kind 0 is expected to emit ON_PAUSE and then ON_STOP and to
        // set both sent flags.
        ProcessLifecycleOwner s = new ProcessLifecycleOwner();
        run(0, s);
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), s.registry.events);
        assertTrue(s.pauseSent && s.stopSent);
        // A non-zero resumedCounter suppresses both events.
        ProcessLifecycleOwner resumed = new ProcessLifecycleOwner();
        resumed.resumedCounter = 1;
        run(0, resumed);
        assertTrue(resumed.registry.events.isEmpty());
        // A non-zero startedCounter lets only ON_PAUSE through and leaves stopSent false.
        ProcessLifecycleOwner started = new ProcessLifecycleOwner();
        started.startedCounter = 1;
        run(0, started);
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE), started.registry.events);
        assertFalse(started.stopSent);
    }

    @Test
    public void case1IndexesClickableTextViews() {
        // Of the five views only buy should be indexed. The empty text, the 301-character text,
        // the non-clickable view and the password field are all expected to be skipped.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(a);
        TextView buy = text(a, root, "Buy", true);
        text(a, root, "", true);
        text(a, root, "x".repeat(301), true);
        text(a, root, "plain", false);
        EditText pw = new EditText(a);
        pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pw.setText("secret");
        root.addView(pw);
        a.setContentView(root);
        run(1, new views.ViewScanTask(a));
        assertEquals(1, ViewIndexer.calls.size());
        assertSame(buy, ViewIndexer.calls.get(0)[0]);
        // Each recorded call is an array of the view, the window's root view and the activity's
        // local class name.
        assertSame(a.getWindow().getDecorView().getRootView(), ViewIndexer.calls.get(0)[1]);
        assertEquals(a.getLocalClassName(), ViewIndexer.calls.get(0)[2]);
        // A null activity must produce no call. Once CrashShield.disabled holds ViewScanTask, the
        // next run does nothing, so the count stays at 1.
        run(1, new views.ViewScanTask(null));
        CrashShield.disabled.add(views.ViewScanTask.class);
        run(1, new views.ViewScanTask(a));
        assertEquals(1, ViewIndexer.calls.size());
    }

    /**
     * Adds a TextView with the given text and clickability to root and returns it so the test can
     * compare identity.
     */
    static TextView text(Activity a, LinearLayout root, String s, boolean clickable) {
        TextView t = new TextView(a);
        t.setText(s);
        t.setClickable(clickable);
        root.addView(t);
        return t;
    }

    @Test
    public void case2RunsOneTaskAndReschedules() {
        List<Runnable> handed = new ArrayList<>();
        List<String> log = new ArrayList<>();
        // The executor is given handed::add as the place to post its continuation, so the test
        // runs posted runnables by hand.
        executors.OrderedExecutor ex = new executors.OrderedExecutor(handed::add);
        ex.tasks.add(() -> log.add("a"));
        ex.tasks.add(() -> log.add("b"));
        // A single run executes only the head task "a", clears running and posts exactly one
        // continuation.
        run(2, ex);
        assertEquals(List.of("a"), log);
        assertFalse(ex.running.get());
        assertEquals(1, handed.size());
        // Running the continuation executes "b". The queue is then empty, so nothing new is posted
        // and handed stays at size 1.
        handed.get(0).run();
        assertEquals(List.of("a", "b"), log);
        assertEquals(1, handed.size());
        ex.tasks.add(() -> log.add("c"));
        // With running already true, kind 2 is expected to leave "c" unexecuted, so log keeps two
        // entries.
        ex.running.set(true);
        run(2, ex);
        assertEquals(2, log.size());
    }

    @Test
    public void case3RunsPendingOnce() {
        host.DeferredRunner r = new host.DeferredRunner();
        int[] n = {0};
        r.pending = () -> n[0]++;
        run(3, r);
        // The second run finds pending null, so the counter stays at 1 and the task never runs
        // twice.
        run(3, r);
        assertEquals(1, n[0]);
        assertNull(r.pending);
    }

    @Test
    public void case4BackFallback() {
        host.Component c = new host.Component();
        run(4, c);
        // One run is expected to produce exactly one update on the component.
        assertEquals(1, c.updates);
    }

    @Test
    public void case5RestoresAndClearsState() {
        Bundle b = new Bundle();
        screens.ScreenComponent s = new screens.ScreenComponent(new screens.ComponentManager(), b);
        // The same Bundle instance must reach the child manager's restorer, and savedState is then
        // cleared.
        run(5, s);
        assertEquals(List.of(b), s.childManager.restorer.restored);
        assertNull(s.savedState);
    }

    @Test
    public void case6DeferredTask() {
        internal.DeferredTask t = new internal.DeferredTask();
        run(6, t);
        assertEquals(1, t.calls);
    }

    @Test
    public void case7FeatureCallback() {
        // Loader.enabled maps the key passed to LoadRequest to the value the callback should
        // receive. reset clears it, so other tests see no keys.
        internal.Loader.enabled.put("gk", true);
        internal.LoadCallback cb = new internal.LoadCallback();
        run(7, new internal.LoadRequest(cb, "gk"));
        assertEquals(Boolean.TRUE, cb.loaded);
    }

    @Test
    public void case8FontPrefetch() {
        engine.FlutterJNI jni = new engine.FlutterJNI();
        // The holder reaches the counting FlutterJNI through the FlutterLoader, so one run should
        // count one call.
        run(8, new engine.EngineHolder(new engine.FlutterLoader(jni)));
        assertEquals(1, jni.calls);
    }

    @Test
    public void case9SyncsOnlyWhenAutoInitEnabled() {
        FirebaseMessaging fm = new FirebaseMessaging();
        toggles.AutoInitToggle toggle = new toggles.AutoInitToggle(fm, true);
        // This job is built from an entry and a marker instead of an int kind and is run twice.
        // FirebaseMessaging counts a call only while the toggle is enabled, which gives 1.
        JobRunnable job = new JobRunnable(new AbstractMap.SimpleEntry<>(new messaging.MessagingEntry(toggle), null), new entries.EntryMarker());
        job.run();
        toggle.enabled = false;
        job.run();
        assertEquals(1, fm.calls);
    }

    @Test
    public void case10FinishFrame() {
        io.flutter.plugin.platform.PlatformViewsController c = new io.flutter.plugin.platform.PlatformViewsController();
        run(10, c);
        // The controller should record exactly one finish call, with the argument false.
        assertEquals(List.of(false), c.finished);
    }

    @Test
    public void case11SdkTask() {
        sdk.SdkTask t = new sdk.SdkTask();
        run(11, t);
        assertEquals(1, t.calls);
    }

    @Test
    public void case12Routine() {
        workers.Routine t = new workers.Routine();
        run(12, t);
        assertEquals(1, t.calls);
    }

    @Test
    public void case13SavesTopicsWithTrailingSeparator() {
        android.content.SharedPreferences p = ctx.getSharedPreferences("topics", 0);
        // A separator follows every topic, so a deque of a and b with "," is stored as "a,b,". An
        // empty deque stores "" rather than removing the key.
        run(13, new messaging.TopicStore(new ArrayDeque<>(List.of("a", "b")), ",", p, "key"));
        assertEquals("a,b,", p.getString("key", null));
        run(13, new messaging.TopicStore(new ArrayDeque<>(), ",", p, "key"));
        assertEquals("", p.getString("key", null));
    }

    @Test
    public void case14WarnsAndCompletes() {
        messaging.Completion done = new messaging.Completion();
        // Expects a warning under the FirebaseMessaging tag that names the intent action, followed
        // by completion with a null result.
        run(14, new messaging.IntentWork(new Intent("act"), done));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("FirebaseMessaging").get(0);
        assertEquals("Service took too long to process intent: act finishing.", item.msg);
        assertTrue(done.done);
        assertNull(done.result);
    }

    /**
     * Builds a MOBILE_APP_INSTALL payload whose "other" field must not reach the posted event. The
     * path is passed through so early-return tests can supply one with the wrong shape.
     */
    ApiRequest install(String path) throws Exception {
        JSONObject p = new JSONObject().put("event", "MOBILE_APP_INSTALL").put("install_timestamp", 123)
                .put("anon_id", "u").put("advertiser_tracking_enabled", 1)
                .put("data_processing_options_country", 0).put("other", "x");
        return new ApiRequest(path, p, null);
    }

    @Test
    public void case15InstallEventPosted() throws Exception {
        CapiGateway.credentials = new CapiCredentials(url(), "ds", "key");
        // Expected mapping: install_timestamp becomes event_time, anon_id moves under user_data,
        // advertiser_tracking_enabled moves under app_data, and data_processing_options_country
        // stays at the top level. The post goes to /capi/<dataset>/events with the access key in
        // the body.
        run(15, install("app/activities"));
        assertEquals(List.of("POST /capi/ds/events"), hits);
        JSONObject sent = new JSONObject(body);
        assertEquals("key", sent.getString("accessKey"));
        assertEquals(1, sent.getJSONArray("data").length());
        JSONObject e = sent.getJSONArray("data").getJSONObject(0);
        assertEquals("app", e.getString("action_source"));
        assertEquals("MobileAppInstall", e.getString("event_name"));
        assertEquals(123, e.getInt("event_time"));
        assertEquals("u", e.getJSONObject("user_data").getString("anon_id"));
        assertEquals(1, e.getJSONObject("app_data").getInt("advertiser_tracking_enabled"));
        assertEquals(0, e.getInt("data_processing_options_country"));
        assertFalse(e.has("other"));
        // One StatusTask should record the HTTP status and the sent batch, and the queue should be
        // empty after a successful post.
        assertEquals(1, StatusTask.ran.size());
        assertEquals(200, StatusTask.ran.get(0).code);
        assertEquals(1, ((List) StatusTask.ran.get(0).batch).size());
        assertTrue(CapiGateway.events().isEmpty());
    }

    @Test
    public void case15CustomEventsPosted() throws Exception {
        CapiGateway.credentials = new CapiCredentials(url(), "ds", "key");
        String purchase = new JSONObject().put("_eventName", "fb_mobile_purchase").put("_logTime", 5)
                .put("_valueToSum", 2.5).put("fb_content_id", "[\"a\"]").put("fb_currency", "EUR").put("junk", 1).toString();
        String own = new JSONObject().put("_eventName", "myEvent").toString();
        JSONObject p = new JSONObject().put("event", "CUSTOM_APP_EVENTS").put("anon_id", "u");
        // Each element of the events array is a JSON string that is parsed on its own. Known keys
        // are renamed, and unknown keys such as junk are dropped.
        run(15, new ApiRequest("app/activities", p, new JSONArray().put(purchase).put(own).toString()));
        JSONArray data = new JSONObject(body).getJSONArray("data");
        assertEquals(2, data.length());
        JSONObject e = data.getJSONObject(0);
        // fb_mobile_purchase is expected to map to Purchase. _valueToSum, fb_content_id and
        // fb_currency are gathered into custom_data as value, content_ids and currency, and
        // nothing else goes there.
        assertEquals("Purchase", e.getString("event_name"));
        assertEquals(5, e.getInt("event_time"));
        assertEquals("u", e.getJSONObject("user_data").getString("anon_id"));
        JSONObject custom = e.getJSONObject("custom_data");
        assertEquals(2.5, custom.getDouble("value"), 0);
        // fb_content_id is sent as a JSON-encoded string and should arrive as a real array.
        assertEquals("a", custom.getJSONArray("content_ids").getString(0));
        assertEquals("EUR", custom.getString("currency"));
        assertEquals(3, custom.length());
        assertFalse(e.has("junk"));
        // An event with only a name keeps that name and gets no custom_data.
        assertEquals("myEvent", data.getJSONObject(1).getString("event_name"));
        assertFalse(data.getJSONObject(1).has("custom_data"));
    }

    @Test
    public void case15EarlyReturnsSendNothing() throws Exception {
        // This runs before credentials are set, so the first log line must be the credentials
        // message. The following calls cover a path without the expected components, an unknown
        // event, an install without a timestamp, and missing or empty custom events.
        run(15, install("app/activities"));
        CapiGateway.credentials = new CapiCredentials(url(), "ds", "key");
        run(15, install("bad"));
        run(15, new ApiRequest("a/b", new JSONObject().put("event", "OTHER").put("install_timestamp", 1), null));
        run(15, new ApiRequest("a/b", new JSONObject().put("event", "MOBILE_APP_INSTALL"), null));
        run(15, new ApiRequest("a/b", new JSONObject().put("event", "CUSTOM_APP_EVENTS"), null));
        run(15, new ApiRequest("a/b", new JSONObject().put("event", "CUSTOM_APP_EVENTS"), "[]"));
        // A payload with no event field throws instead of returning quietly.
        assertThrows(NullPointerException.class, () -> run(15, new ApiRequest("a/b", new JSONObject(), null)));
        assertTrue(hits.isEmpty());
        assertTrue(CapiGateway.events().isEmpty());
        assertTrue(StatusTask.ran.isEmpty());
        assertTrue(LogWriter.lines.get(0).contains("Credentials not initialized"));
        assertTrue(LogWriter.lines.get(1).contains("GraphPathComponents Error"));
    }

    @Test
    public void case15TrimsQueueAndSendsTen() throws Exception {
        CapiGateway.credentials = new CapiCredentials(url(), "ds", "key");
        // The numbers expected here: 1005 queued events plus the install make 1006. The oldest 6
        // are dropped to keep 1000, a batch of 10 (n 6 to 15) is posted, and 990 remain, starting
        // at n 16 with the install last at index 989.
        for (int n = 0; n < 1005; n++) CapiGateway.events().add(new HashMap<>(Map.of("n", n)));
        run(15, install("app/activities"));
        JSONArray data = new JSONObject(body).getJSONArray("data");
        assertEquals(10, data.length());
        assertEquals(6, data.getJSONObject(0).getInt("n"));
        assertEquals(990, CapiGateway.events().size());
        assertEquals(16, ((Map) CapiGateway.events().get(0)).get("n"));
        assertEquals("MobileAppInstall", ((Map) CapiGateway.events().get(989)).get("event_name"));
    }

    @Test
    public void case15FailedPosts() throws Exception {
        code = 500;
        CapiGateway.credentials = new CapiCredentials(url(), "ds", "key");
        // This run gets a 500 response from the server.
        run(15, install("app/activities"));
        // A scope naming no local interface leaves the host unresolved without a name lookup.
        CapiGateway.credentials = new CapiCredentials("http://[fe80::1%nosuchif]", "ds", "key");
        run(15, install("app/activities"));
        CapiGateway.credentials = new CapiCredentials(url(), "ds", "key");
        // The last run targets a stopped server.
        server.stop(0);
        run(15, install("app/activities"));
        // Across the three runs, two StatusTasks are expected: the first with 500, the next with
        // 503 and one event in its batch. The last log line should start with DEVELOPER_ERRORS.
        assertEquals(2, StatusTask.ran.size());
        assertEquals(500, StatusTask.ran.get(0).code);
        assertEquals(503, StatusTask.ran.get(1).code);
        assertEquals(1, ((List) StatusTask.ran.get(1).batch).size());
        assertTrue(LogWriter.lines.get(LogWriter.lines.size() - 1).startsWith("DEVELOPER_ERRORS"));
    }

    @Test
    public void case16And20ReportLaunchFailure() {
        app.signin.SignInCallback a = new app.signin.SignInCallback();
        app.signin.SignInCallback b = new app.signin.SignInCallback();
        // Kinds 16 and 20 on sessions built with null arguments should both give their callback an
        // error with the same message, which starts with the selector UI failure text.
        run(16, new app.signin.SignInSession(ctx, null, null, a));
        run(20, new app.task.IntentSession(ctx, null, null, b));
        assertTrue(a.error.getMessage().startsWith("Failed to launch the selector UI."));
        assertEquals(a.error.getMessage(), b.error.getMessage());
    }

    @Test
    public void case17ShieldsEventTask() {
        events.EventTask ok = new events.EventTask();
        run(17, ok);
        assertEquals(1, ok.calls);
        // The throwing instance is an anonymous subclass, yet the base class EventTask is what
        // ends up disabled. The later run of the healthy instance therefore does nothing, and
        // calls stays at 1.
        run(17, new events.EventTask() {
            @Override
            public void process() {
                throw new IllegalStateException();
            }
        });
        assertTrue(CrashShield.disabled.contains(events.EventTask.class));
        run(17, ok);
        assertEquals(1, ok.calls);
    }

    @Test
    public void case18WritesMarkedUserIdOnce() {
        MetadataStore store = new MetadataStore();
        metadata.MetadataHolder h = new metadata.MetadataHolder(new AtomicMarkableReference<>("id", true), store, "sess");
        // The first run writes the session id and the user id, then unmarks the reference, so the
        // second run finds no mark and writes nothing.
        run(18, h);
        run(18, h);
        assertEquals(1, store.writes.size());
        assertArrayEquals(new Object[]{"sess", "id"}, store.writes.get(0));
        assertFalse(h.userId.isMarked());
    }

    @Test
    public void case19WritesMarkedKeysOnce() {
        MetadataStore store = new MetadataStore();
        KeyValues kv = new KeyValues();
        kv.values.put("k", "v");
        sync.PendingSync ps = new sync.PendingSync(new metadata.MetadataHolder(null, store, "sess"),
                new AtomicMarkableReference<>(kv, true), true);
        ps.scheduledTask.set(new Object());
        // Expects the scheduled task slot to be cleared and a single write of the session id, an
        // unmodifiable map equal to the values, and true. The reference is then unmarked, so the
        // second run writes nothing.
        run(19, ps);
        run(19, ps);
        assertNull(ps.scheduledTask.get());
        assertEquals(1, store.writes.size());
        Object[] write = store.writes.get(0);
        assertEquals(List.of("sess", Map.of("k", "v"), true), List.of(write));
        assertThrows(UnsupportedOperationException.class, () -> ((Map) write[1]).put("x", "y"));
        assertFalse(ps.valuesRef.isMarked());
    }

    @Test
    public void case21Flush() {
        channels.ChannelTask t = new channels.ChannelTask();
        run(21, t);
        assertEquals(1, t.calls);
    }

    @Test
    public void case22PostsTaggedNotification() {
        Notification n = new Notification.Builder(ctx, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // With true and id 7 the tag should be jl_n_7. With false, id 8 and 42 the tag should be
        // jl_evt_42, while the notification id stays 8.
        run(22, new app.notify.NotifyPostTask("news", ctx, true, 7, 0, n));
        run(22, new app.notify.NotifyPostTask("goal", ctx, false, 8, 42, n));
        Map<String, Integer> tags = new HashMap<>();
        for (StatusBarNotification s : ctx.getSystemService(NotificationManager.class).getActiveNotifications()) {
            tags.put(s.getTag(), s.getId());
        }
        assertEquals(Map.of("jl_n_7", 7, "jl_evt_42", 8), tags);
    }

    @Test
    public void case23DrainsUntilFailure() {
        List<String> log = new ArrayList<>();
        queues.TaskQueue q = new queues.TaskQueue();
        q.pending.add(new QueuedTask(() -> log.add("a")));
        q.pending.add(new QueuedTask(() -> q.failure = new Exception()));
        q.pending.add(new QueuedTask(() -> log.add("c")));
        // Draining stops once q.failure is set: "a" runs, the failing task sets failure and is
        // consumed, and "c" stays queued.
        run(23, q);
        assertEquals(List.of("a"), log);
        assertEquals(1, q.pending.size());
        queues.TaskQueue t = new queues.TaskQueue();
        t.pending.add(new QueuedTask(() -> { throw new IllegalStateException(); }));
        t.pending.add(new QueuedTask(() -> log.add("d")));
        // A task that throws passes the exception to the caller, and both tasks remain pending.
        assertThrows(IllegalStateException.class, () -> run(23, t));
        assertEquals(2, t.pending.size());
    }

    @Test
    public void case24ReleasesFinalizedInstances() {
        webview.InstanceRegistry r = new webview.InstanceRegistry(new listeners.TaskHandle(new webview.ApiRegistrar(null)));
        Object o = new Object();
        webview.TrackedReference ref = new webview.TrackedReference(o, r.referenceQueue);
        r.weakReferenceIds.put(ref, 5L);
        r.weakInstances.put(5L, ref);
        r.strongInstances.put(5L, o);
        // Enqueuing ref stands for its referent having been collected. The run is expected to
        // drain the queue, remove id 5 from all three maps and send one removeStrongReference
        // message.
        ref.enqueue();
        // This reference has no id mapping, so it must produce no message of its own.
        new webview.TrackedReference(new Object(), r.referenceQueue).enqueue();
        run(24, r);
        assertTrue(r.weakReferenceIds.isEmpty() && r.weakInstances.isEmpty() && r.strongInstances.isEmpty());
        assertEquals(1, BasicMessageChannel.sent.size());
        Object[] sent = BasicMessageChannel.sent.get(0);
        assertTrue(((String) sent[0]).endsWith("PigeonInternalInstanceManager.removeStrongReference"));
        assertEquals(List.of(5L), sent[1]);
        replies.ReplyHandler reply = (replies.ReplyHandler) sent[2];
        // The reply handler has kind 26 and holds the released id, 5.
        assertEquals(26, reply.kind);
        assertEquals(5L, ((logging.IdCallback) reply.callback).id);
        // After draining, the cleanup task is expected to be posted on the handler again.
        assertTrue(r.handler.hasCallbacks(r.cleanupTask));
        webview.InstanceRegistry closed = new webview.InstanceRegistry(null);
        closed.closed = true;
        new webview.TrackedReference(o, closed.referenceQueue).enqueue();
        // A closed registry leaves its queue undrained and does not repost cleanup.
        run(24, closed);
        assertNotNull(closed.referenceQueue.poll());
        assertFalse(closed.handler.hasCallbacks(closed.cleanupTask));
    }

    @Test
    public void defaultHandsChannelToDispatcher() {
        BasicMessageChannel ch = new BasicMessageChannel(null, "c", null, null);
        dispatch.Dispatcher d = new dispatch.Dispatcher();
        ch.target = d;
        // A kind with no case of its own, here 99, should submit a new job of kind 3 to the
        // channel's dispatcher, with the channel as its target.
        run(99, ch);
        assertEquals(1, d.submitted.size());
        assertEquals(3, d.submitted.get(0).kind);
        assertSame(ch, d.submitted.get(0).target);
    }
}
