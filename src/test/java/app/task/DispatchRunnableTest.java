/*
 * Checks DispatchRunnable, a Runnable whose run switches on a kind number and applies a target to
 * an argument, by building one per kind and running it on the test thread. Each test inspects the
 * side effect its kind leaves behind: listener deliveries, forwarded text and events, background
 * message handling, transport uploads, task bookkeeping, webview channel messages, continuation
 * resumes, font delivery, and finishing a scheduled job for any unmatched kind. Several checks
 * read static recorders that accumulate across tests, so they compare against a size taken just
 * before the call rather than absolute counts.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.crashlytics.internal.send.ReportQueue;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonInstanceManager;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;
import io.flutter.plugins.webviewflutter.PigeonApiJavaScriptChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.CancellableContinuationImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.host.CallbackHost;
import plugins.MainThreadEventSink;
import replies.ReplyHandler;
import io.flutter.plugin.common.BasicMessageChannel;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Runs synchronously, so every effect is visible when this returns.
     */
    static void run(int kind, Object target, Object arg) {
        new DispatchRunnable(kind, target, arg).run();
    }

    @Test
    public void kinds0And1HandTheValueToTheListener() {
        c_2 owner = new c_2();
        j0.i_2 i = new j0.i_2();
        j0.e_2 e = new j0.e_2();
        run(0, owner, i);
        run(1, owner, e);
        // Both kinds pass their argument to the same listener, in call order.
        assertEquals(Arrays.asList(i, e), owner.listener.received);
    }

    @Test
    public void kind2And3ForwardTextAndEvents() {
        r9.e_2 view = new r9.e_2();
        run(2, view, "hi");
        assertEquals(List.of("hi"), view.k.texts);
        MainThreadEventSink inner = new MainThreadEventSink(null);
        // The outer sink forwards the event to the inner sink it wraps.
        run(3, new MainThreadEventSink(inner), "ev");
        assertEquals(List.of("ev"), inner.events);
    }

    @Test
    public void kind4RunsTheBackgroundHandler() {
        Intent intent = new Intent("msg");
        CountDownLatch latch = new CountDownLatch(1);
        // The latch is counted down after the handler runs, so a waiting caller can resume.
        run(4, intent, latch);
        List<Intent> handled = FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.handled;
        // handled accumulates across tests, so only its last entry belongs to this one.
        assertSame(intent, handled.get(handled.size() - 1));
        assertEquals(0, latch.getCount());
    }

    @Test
    public void kind5SendsAtHighestPriorityAndAlwaysReleasesTheLatch() {
        ReportQueue queue = new ReportQueue();
        // The transport's context starts at DEFAULT priority on backend cct, so the upload below
        // shows what the kind changes.
        queue.transport = new n7.o_2();
        queue.transport.j = new TransportContext("cct", Priority.DEFAULT);
        CountDownLatch latch = new CountDownLatch(1);
        run(5, queue, latch);
        List<Object[]> calls = TransportRuntime.getInstance().uploader.calls;
        Object[] last = calls.get(calls.size() - 1);
        // The upload uses a context raised to HIGHEST priority on the same backend, with 1 as its
        // second argument.
        assertEquals(Priority.HIGHEST, ((TransportContext) last[0]).priority);
        assertEquals("cct", ((TransportContext) last[0]).backendName);
        assertEquals(1, last[1]);
        assertEquals(0, latch.getCount());
        int before = calls.size();
        CountDownLatch failed = new CountDownLatch(1);
        // A queue without a transport sends nothing, yet its latch is still released, so a waiter
        // is not left blocked.
        run(5, new ReportQueue(), failed);
        assertEquals(before, calls.size());
        assertEquals(0, failed.getCount());
    }

    @Test
    public void kind7StoresTheEntryBetweenItsRunnableAndTheTasks() {
        w8.g_2 task = new w8.g_2();
        w8.f_2 entry = new w8.f_2();
        List<String> seen = new ArrayList<>();
        // Each hook records whether task.f is set when it runs: the entry's own runnable runs
        // first while f is still null, then the task's runnable sees f equal to the entry.
        entry.b = () -> seen.add("b:" + (task.f == null));
        task.e = () -> seen.add("e:" + (task.f == entry));
        run(7, task, entry);
        assertEquals(List.of("b:true", "e:true"), seen);
    }

    @Test
    public void kind8ActivatesTheTaskAndDropsItsPendingEntryUnlessKept() {
        i6.a_2 m = new i6.a_2();
        w8.g_2 task = new w8.g_2(), other = new w8.g_2();
        m.d.add(other);
        m.e.add(task);
        task.f = new w8.f_2();
        task.f.key = "k";
        m.g.put("k", 1);
        // Moves the task from e into d ahead of other, removes its entry's key from g, and
        // evaluates the tasks of d in order.
        run(8, m, task);
        assertTrue(m.d.contains(task) && m.e.isEmpty());
        assertFalse(m.g.containsKey("k"));
        assertEquals(Arrays.asList(task, other), m.evaluated);

        // When the entry's a.i has keep set, the key stays in g.
        w8.e_2 keep = new w8.e_2();
        keep.keep = true;
        task.f.a = new t9.r_2();
        task.f.a.i = keep;
        m.g.put("k", 1);
        run(8, m, task);
        assertTrue(m.g.containsKey("k"));
    }

    @Test
    public void kind9PostsOnlyForAKnownChannel() {
        n7.o_2 registrar = new n7.o_2();
        AndroidWebkitLibraryPigeonInstanceManager instances = new AndroidWebkitLibraryPigeonInstanceManager();
        registrar.k = instances;
        JavaScriptChannel channel = new JavaScriptChannel(new PigeonApiJavaScriptChannel(registrar));
        // sent is static and grows across tests, so this size marks where this test's first
        // message will land.
        int before = BasicMessageChannel.sent.size();
        // A channel the instance manager does not hold sends nothing.
        run(9, channel, "m");
        assertEquals(before, BasicMessageChannel.sent.size());
        instances.instances.add(channel);
        run(9, channel, "m");
        Object[] sent = BasicMessageChannel.sent.get(before);
        assertEquals("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", sent[0]);
        assertEquals(Arrays.asList(channel, "m"), sent[1]);
        // The message carries the channel and the text as a two-element list, and its reply goes
        // to a ReplyHandler of kind 22.
        assertEquals(22, ((ReplyHandler) sent[2]).kind);
    }

    @Test
    public void kinds10And11ResumeAndDeliverTheFont() {
        CancellableContinuationImpl cont = new CancellableContinuationImpl();
        CallbackHost host = new CallbackHost(new Handler(Looper.getMainLooper()));
        run(10, cont, host);
        // Kind 10 resumes the continuation on the given host.
        assertSame(host, cont.resumedOn);
        ResourcesCompat.FontCallback callback = new ResourcesCompat.FontCallback();
        run(11, callback, Typeface.DEFAULT_BOLD);
        assertSame(Typeface.DEFAULT_BOLD, callback.typeface);
    }

    @Test
    public void otherKindsFinishTheJobWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // A kind without its own case, 12 here, finishes the job and asks for no reschedule.
        run(12, service, null);
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }
}
