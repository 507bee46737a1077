/*
 * Covers the AppUtils helpers one by one under Robolectric: Kotlin duration construction,
 * credential exceptions by type string, index bound messages, task resolution from a status,
 * one-time loading of a shared session, hex conversion, flow collection, channel creation rules,
 * certificate message channels, view path matching, number widening and activity result parsing.
 * Most checks compare against an independent reference, such as Kotlin's own toDuration, or
 * against exact expected strings. Any change to message wording or ordering therefore breaks them.
 */
package app.view;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.credentials.exceptions.*;

import java.security.cert.X509Certificate;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import certificates.CertificateHandler;
import channels.BufferOverflow;
import channels.ChannelBuffer;
import channels.OverflowChannel;
import credentials.UnknownCredentialException;
import hierarchy.ViewPathSegment;
import kotlin.Unit;
import kotlin.time.DurationKt;
import matching.ViewPathNode;
import registry.ServiceRegistry;
import results.ActivityResultWrapper;
import sessions.*;
import statuses.StatusUtils;
import tasks.TaskCompletionSource;
import kotlin.time.DurationUnit;
import io.flutter.plugin.common.BasicMessageChannel;
import webkit.CertificateSource;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * The largest millisecond magnitude a duration keeps; the saturation checks below expect
     * out-of-range inputs to clamp to it.
     */
    static final long MAX_MILLIS = 4611686018427387903L;

    @Test
    public void durationsMatchKotlinAndSaturateInMilliseconds() {
        for (DurationUnit u : DurationUnit.values()) {
            // Int inputs cover zero, small positive and negative values, a mid-sized value and
            // both int extremes in every unit.
            for (int v : new int[]{0, 1, -7, 86_400, Integer.MAX_VALUE, Integer.MIN_VALUE})
                assertEquals(DurationKt.toDuration(v, u), AppUtils.durationOfInt(v, u));
            // Long inputs add the exact clamp limit and values beyond it, so every unit's overflow
            // path must agree with Kotlin.
            for (long v : new long[]{0, 5, -5, MAX_MILLIS, 9_000_000_000_000_000L, Long.MAX_VALUE, Long.MIN_VALUE})
                assertEquals(DurationKt.toDuration(v, u), AppUtils.durationOfLong(v, u));
        }
        // Long.MAX_VALUE milliseconds clamps to MAX_MILLIS, stored shifted left one with the low
        // bit set; Long.MIN_VALUE days clamps to minus MAX_MILLIS in the same form.
        assertEquals((MAX_MILLIS << 1) + 1, AppUtils.durationOfLong(Long.MAX_VALUE, DurationUnit.MILLISECONDS));
        assertEquals((-MAX_MILLIS << 1) + 1, AppUtils.durationOfLong(Long.MIN_VALUE, DurationUnit.DAYS));
    }

    @Test
    public void credentialExceptionsByType() {
        // Each row pairs a type string with the class it must produce; a DOM exception type is
        // recognised only with a known suffix after the slash, and anything unrecognised falls
        // back to UnknownCredentialException.
        Object[][] known = {
                {"android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", NoCredentialException.class},
                {"android.credentials.GetCredentialException.TYPE_INTERRUPTED", GetCredentialInterruptedException.class},
                {"android.credentials.GetCredentialException.TYPE_USER_CANCELED", GetCredentialCancellationException.class},
                {"android.credentials.GetCredentialException.TYPE_UNKNOWN", UnknownCredentialException.class},
                {"androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION", GetCredentialProviderConfigurationException.class},
                {"androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION", GetCredentialUnsupportedException.class},
                {"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR", GetCredentialException.class},
                {"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/bogus", UnknownCredentialException.class},
                {"com.example.CUSTOM", UnknownCredentialException.class}};
        for (Object[] c : known) {
            GetCredentialException e = AppUtils.createCredentialException("m", (String) c[0]);
            assertEquals(c[1], e.getClass());
            // The type string is kept exactly as given, even for the fallback class, and the
            // message passes through unchanged.
            assertEquals(c[0], e.getType());
            assertEquals("m", e.getMessage());
        }
        // A null message stays null.
        assertNull(AppUtils.createCredentialException(null, (String) known[7][0]).getMessage());
    }

    static String failure(Runnable r) {
        // Returns the exception's message so tests can compare the exact wording.
        return assertThrows(IndexOutOfBoundsException.class, r::run).getMessage();
    }

    @Test
    public void boundsMessagesAndOrder() {
        // The negative check comes first and ignores size, so -1 is reported as negative even with
        // size -3.
        assertEquals("start (-1) must not be negative", AppUtils.outOfBoundsMessage(-1, "start", -3));
        // A negative size skips the upper check, so a nonnegative index gives null, meaning no
        // error.
        assertNull(AppUtils.outOfBoundsMessage(2, "x", -1));
        assertEquals("x (6) must not be greater than size (5)", AppUtils.outOfBoundsMessage(6, "x", 5));
        AppUtils.checkIndex(4, 5);
        // checkIndex follows the same rule: size -1 skips the upper bound, so index 2 passes.
        AppUtils.checkIndex(2, -1);
        assertEquals("index (5) must be less than size (5)", failure(() -> AppUtils.checkIndex(5, 5)));
        assertEquals("index (-1) must not be negative", failure(() -> AppUtils.checkIndex(-1, 5)));
        // Start equal to end equal to size is allowed, an empty range at the very end.
        AppUtils.checkRangeBounds(5, 5, 5);
        // Checks run start, then end, then order, so 6 and 1 reports the start although end is
        // also below start.
        assertEquals("start index (6) must not be greater than size (5)", failure(() -> AppUtils.checkRangeBounds(6, 1, 5)));
        assertEquals("end index (9) must not be greater than size (5)", failure(() -> AppUtils.checkRangeBounds(1, 9, 5)));
        assertEquals("end index (1) must not be less than start index (3)", failure(() -> AppUtils.checkRangeBounds(3, 1, 5)));
    }

    @Test
    public void resolveTaskSetsResultOrStatusException() {
        TaskCompletionSource ok = new TaskCompletionSource(), bad = new TaskCompletionSource();
        // Status code 0 sets the task result; code 8 sets a StatusUtils.ApiException holding that
        // same Status and leaves the result null.
        AppUtils.resolveTask(new com.google.android.gms.common.api.Status(0), "r", ok);
        com.google.android.gms.common.api.Status status = new com.google.android.gms.common.api.Status(8);
        AppUtils.resolveTask(status, "r", bad);
        assertEquals("r", ok.result);
        assertNull(ok.exception);
        assertNull(bad.result);
        assertSame(status, ((StatusUtils.ApiException) bad.exception).status);
    }

    @Test
    public void sharedSessionIsLoadedOnceAndReleasedWhenInitialized() {
        // Clears the static cache first; the first load then runs with nothing registered and must
        // not throw.
        AppUtils.sharedSessionRepository = null;
        AppUtils.loadSharedSession();
        SharedSessionRepository repo = new SharedSessionRepository();
        repo.initialized = true;
        int[] gets = new int[1];
        // The provider counts how many times the registry hands out the repository.
        ServiceRegistry.getInstance().components.put(SessionRepositoryKey.class, new SessionHolder(() -> { gets[0]++; return repo; }));
        AppUtils.loadSharedSession();
        // The second load finds the cached repository and does not fetch again, so gets stays at 1
        // and the initialized repository is released once.
        AppUtils.loadSharedSession();
        assertSame(repo, AppUtils.sharedSessionRepository);
        assertEquals(1, gets[0]);
        assertEquals(1, repo.releases);
        // The registry is a process-wide singleton, so it is emptied for later tests.
        ServiceRegistry.getInstance().components.clear();
    }

    @Test
    public void hexRoundTripAndBadInput() {
        // Accepts upper and lower case digits and writes lower case; bytes are signed, so FF maps
        // to -1.
        assertArrayEquals(new byte[]{10, -1}, AppUtils.hexToBytes("0aFF"));
        assertEquals("0aff", AppUtils.bytesToHex(new byte[]{10, -1}));
        byte[] all = new byte[256];
        for (int i = 0; i < 256; i++) all[i] = (byte) i;
        // Every byte value from 0 to 255 survives a round trip.
        assertArrayEquals(all, AppUtils.hexToBytes(AppUtils.bytesToHex(all)));
        // Empty input gives an empty array, while an odd length or a non-hex digit gives null
        // rather than throwing.
        assertEquals(0, AppUtils.hexToBytes("").length);
        assertNull(AppUtils.hexToBytes("abc"));
        assertNull(AppUtils.hexToBytes("0g"));
    }

    @Test
    public void collectWithFeedsTheBlock() {
        List<Object> seen = new ArrayList<>();
        // The block receives each value in order, and collectWith returns Unit once the values are
        // exhausted.
        Object r = AppUtils.collectWith(new store.Collectable(List.of(1, 2)), (v, c) -> { seen.add(v); return Unit.INSTANCE; }, null);
        assertSame(Unit.INSTANCE, r);
        assertEquals(List.of(1, 2), seen);
    }

    static void assertChannel(int capacity, BufferOverflow overflow, ChannelBuffer ch) {
        assertEquals(capacity, ch.capacity);
        // A null overflow expects the plain ChannelBuffer class itself, not a subclass; otherwise
        // the channel must be an OverflowChannel with that policy.
        if (overflow == null) assertEquals(ChannelBuffer.class, ch.getClass());
        else assertEquals(overflow, ((OverflowChannel) ch).onBufferOverflow);
    }

    @Test
    public void createChannelByCapacityAndOverflow() {
        BufferOverflow S = BufferOverflow.SUSPEND, O = BufferOverflow.DROP_OLDEST, L = BufferOverflow.DROP_LATEST;
        // Capacity -2 with SUSPEND gives a plain buffer of 64 and with DROP_LATEST a size-1
        // overflow channel, but a third argument of 2 makes it the plain 64 buffer again.
        assertChannel(64, null, AppUtils.createChannel(-2, S, 0));
        assertChannel(1, L, AppUtils.createChannel(-2, L, 0));
        assertChannel(64, null, AppUtils.createChannel(-2, L, 2));
        // Capacity -1 with SUSPEND gives a size-1 DROP_OLDEST channel, while -1 with DROP_LATEST
        // gives null.
        assertChannel(1, O, AppUtils.createChannel(-1, S, 0));
        assertNull(AppUtils.createChannel(-1, L, 0));
        // Zero with SUSPEND stays a zero-capacity plain buffer, while zero with DROP_OLDEST
        // becomes size 1.
        assertChannel(0, null, AppUtils.createChannel(0, S, 0));
        assertChannel(1, O, AppUtils.createChannel(0, O, 0));
        // Integer.MAX_VALUE stays plain even with DROP_OLDEST; capacity 5 stays plain with SUSPEND
        // but is wrapped with DROP_LATEST.
        assertChannel(Integer.MAX_VALUE, null, AppUtils.createChannel(Integer.MAX_VALUE, O, 0));
        assertChannel(5, null, AppUtils.createChannel(5, S, 0));
        assertChannel(5, L, AppUtils.createChannel(5, L, 0));
    }

    @Test
    public void certificateChannelsGetHandlersInOrder() {
        Map<String, Object> handlers = new LinkedHashMap<>();
        // A recording messenger that keeps the latest handler set for each channel name, in
        // first-registration order.
        io.flutter.plugin.common.BinaryMessenger messenger = new io.flutter.plugin.common.BinaryMessenger() {
            public void send(String channel, Object message) {}
            public void setMessageHandler(String channel, Object handler) { handlers.put(channel, handler); }
        };
        io.flutter.plugin.common.MessageCodec codec = new io.flutter.plugin.common.MessageCodec() { };
        TransitionBase api = new TransitionBase(new CertificateSource(codec)) {
            public X509Certificate convertCertificate(SslCertificate c) { return null; }
        };
        // Five channels are registered in a fixed order, each with the api's codec and a
        // CertificateHandler numbered 0 to 4 in that same order.
        AppUtils.setupCertificateChannels(messenger, api);
        String p = "dev.flutter.pigeon.webview_flutter_android.SslCertificate.";
        assertEquals(List.of(p + "getIssuedBy", p + "getIssuedTo", p + "getValidNotAfterMsSinceEpoch",
                p + "getValidNotBeforeMsSinceEpoch", p + "getX509Certificate"), new ArrayList<>(handlers.keySet()));
        int kind = 0;
        for (Object h : handlers.values()) {
            BasicMessageChannel channel = (BasicMessageChannel) h;
            assertSame(codec, channel.codec);
            assertSame(api, ((CertificateHandler) channel.handler).api);
            assertEquals(kind++, ((CertificateHandler) channel.handler).kind);
        }
        // An api without a certificate source gets a FallbackCodec of kind 4 instead.
        AppUtils.setupCertificateChannels(messenger, new TransitionBase((CertificateSource) null) {
            public X509Certificate convertCertificate(SslCertificate c) { return null; }
        });
        assertEquals(4, ((support.FallbackCodec) ((BasicMessageChannel) handlers.get(p + "getIssuedBy")).codec).kind);
        // A null api re-registers all five names with null handlers, so none remains active.
        AppUtils.setupCertificateChannels(messenger, null);
        assertEquals(5, handlers.size());
        assertTrue(handlers.values().stream().allMatch(Objects::isNull));
    }

    /**
     * Text, tag, hint and content description all get the same value, so only the flags decide
     * which field is compared.
     */
    static ViewPathSegment seg(String cls, int index, int flags, String value) {
        ViewPathSegment s = new ViewPathSegment();
        s.className = cls;
        s.index = index;
        s.flags = flags;
        s.text = s.tag = s.hint = s.contentDescription = value;
        return s;
    }

    static List<String> paths(List<?> nodes) {
        List<String> out = new ArrayList<>();
        for (Object n : nodes) out.add(((ViewPathNode) n).path);
        return out;
    }

    @Test
    public void findViewsFollowsThePathOverVisibleChildren() {
        Context ctx = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(ctx);
        TextView hello = new TextView(ctx), tagged = new TextView(ctx);
        hello.setText("hello");
        tagged.setTag("t");
        tagged.setHint("t");
        Button gone = new Button(ctx);
        gone.setVisibility(View.GONE);
        root.addView(gone);
        root.addView(hello);
        root.addView(tagged);
        // GONE children are skipped, so the visible list starts at hello and the indices findViews
        // counts cover visible views only.
        assertEquals(List.of(hello, tagged), AppUtils.getVisibleChildren(root));
        ViewPathSegment top = seg("android.widget.LinearLayout", -1, 0, null);
        // Path .0.0 is the root at index 0, then its first visible child; with flag 2 the value
        // hello matches only hello's text.
        List<?> found = AppUtils.findViews(root, List.of(top, seg("android.widget.TextView", -1, 2, "hello")), 0, 0, "");
        assertEquals(List.of(".0.0"), paths(found));
        assertSame(hello, ((ViewPathNode) found.get(0)).view);
        String helloSha = "2cf24dba5fb0a30e26e83b2ac5b9e29e1b161e5c1fa7425e73043362938b9824";
        // The same segment also matches when it carries this hex value in place of the plain text.
        assertEquals(List.of(".0.0"), paths(AppUtils.findViews(root, List.of(top, seg("android.widget.TextView", -1, 2, helloSha)), 0, 0, "")));
        // A class name in another package that still contains android matches, unlike
        // com.example.TextView below; index 1 picks the second visible child, whose tag and hint
        // are t.
        assertEquals(List.of(".0.1"), paths(AppUtils.findViews(root, List.of(top, seg("x.android.y.TextView", 1, 4 | 16, "t")), 0, 0, "")));
        // Index 0 points at hello, which has no t in tag or hint, so nothing matches.
        assertEquals(List.of(), paths(AppUtils.findViews(root, List.of(top, seg("android.widget.TextView", 0, 4, "t")), 0, 0, "")));
        assertEquals(List.of(), paths(AppUtils.findViews(root, List.of(top, seg("com.example.TextView", -1, 0, null)), 0, 0, "")));
    }

    @Test
    public void toLongOrNullOnlyForIntAndLong() {
        // Only Integer and Long are widened; Short and Double give null.
        assertEquals(Long.valueOf(3), AppUtils.toLongOrNull(3));
        assertEquals(Long.valueOf(4), AppUtils.toLongOrNull(4L));
        assertNull(AppUtils.toLongOrNull((short) 3));
        assertNull(AppUtils.toLongOrNull(3.0));
    }

    @Test
    public void parseActivityResultByKind() {
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{"a", null, "b", "c"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1, 0});
        // Kind 0 wraps the intent and result code unchanged.
        ActivityResultWrapper w = (ActivityResultWrapper) new AppUtils(0).parseActivityResult(data, 7);
        assertSame(data, w.data);
        assertEquals(7, w.resultCode);
        AppUtils perms = new AppUtils(1);
        // Kind 1 with RESULT_OK drops null names before pairing with grant codes, so b takes -1
        // and is false, while 0 means granted.
        assertEquals(Map.of("a", true, "b", false, "c", true), perms.parseActivityResult(data, -1));
        // Any other result code, or an intent without these extras, gives an empty map.
        assertEquals(Map.of(), perms.parseActivityResult(data, 0));
        assertEquals(Map.of(), perms.parseActivityResult(new Intent(), -1));
    }
}
