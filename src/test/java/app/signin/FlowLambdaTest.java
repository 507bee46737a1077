/*
 * Exercises FlowLambda, which picks its behaviour from the integer passed first and applies it to
 * the value given to invoke. Kinds 0 and 1 start the sign-in selector activity or report a launch
 * failure to the callback. Kind 2 answers a JavaScript prompt from an Outcome, kind 3 removes a
 * posted resume from a handler, and kind 4 finishes a share operation. DeferredRunnable is checked
 * for passing its request to the session's callback. Started activities are read back from the
 * Robolectric shadow of one activity, so each test sees only the intents it launched.
 */
package app.signin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.webkit.JsPromptResult;

import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.bridge.JsBridgeHolder;
import app.bridge.Outcome;
import app.host.CallbackHost;
import app.log.Logger;
import app.request.SignInRequest;
import app.share.ShareOperation;
import app.state.ShareState;
import app.task.DispatchRunnable;
import app.task.IntentSession;
import results.Result;
import webkit.CertificateSource;

@RunWith(RobolectricTestRunner.class)
public class FlowLambdaTest {
    /**
     * One real activity receives every launch; sessions built on the application context instead
     * hit the failure path in the tests below.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Context app = RuntimeEnvironment.getApplication();
    final ResultReceiver receiver = new ResultReceiver(null);
    /**
     * Runs callbacks on the calling thread, so error reports are visible as soon as invoke
     * returns.
     */
    final Executor direct = Runnable::run;
    final PendingIntent pending = PendingIntent.getActivity(app, 0, new Intent("p"), PendingIntent.FLAG_IMMUTABLE);

    /**
     * Pops the next started intent, so each call consumes one launch and returns null once none
     * remain.
     */
    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    static CancellationSignal cancelled() {
        CancellationSignal s = new CancellationSignal();
        s.cancel();
        return s;
    }

    /**
     * Checks the intent handed to HiddenActivity: the flow TYPE tag, request code 1, a result
     * receiver, the exact pending intent being forwarded, and exactly this flag value with no
     * other flags set.
     */
    void assertLaunched(String tag) {
        Intent i = started();
        assertEquals(HiddenActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(tag, i.getStringExtra("TYPE"));
        assertEquals(1, i.getIntExtra("ACTIVITY_REQUEST_CODE", 0));
        assertNotNull(i.getParcelableExtra("RESULT_RECEIVER"));
        assertEquals(pending, i.getParcelableExtra("EXTRA_FLOW_PENDING_INTENT"));
        assertEquals(0x10000, i.getFlags());
    }

    @Test
    public void kind0LaunchesBeginSignInOrReportsTheFailure() {
        SignInCallback cb = new SignInCallback();
        Object r = new FlowLambda(0, new CancellationSignal(), new SignInSession(activity, receiver, direct, cb)).invoke(new BeginSignInResult(pending));
        assertSame(Unit.INSTANCE, r);
        assertLaunched("BEGIN_SIGN_IN");
        // With a cancelled signal nothing is launched and no error reaches the callback, so
        // cancellation stays silent.
        new FlowLambda(0, cancelled(), new SignInSession(activity, receiver, direct, cb)).invoke(new BeginSignInResult(pending));
        assertNull(started());
        assertNull(cb.error);
        // A null signal counts as not cancelled; the application context cannot host the launch,
        // so the callback receives the failure.
        new FlowLambda(0, null, new SignInSession(app, receiver, direct, cb)).invoke(new BeginSignInResult(pending));
        assertTrue(cb.error.getMessage().startsWith("Failed to launch the selector UI"));
    }

    @Test
    public void kind1LaunchesSignInIntentOrReportsTheFailure() {
        SignInCallback cb = new SignInCallback();
        new FlowLambda(1, null, new IntentSession(activity, receiver, direct, cb)).invoke(pending);
        assertLaunched("SIGN_IN_INTENT");
        new FlowLambda(1, cancelled(), new IntentSession(app, receiver, direct, cb)).invoke(pending);
        assertNull(cb.error);
        new FlowLambda(1, null, new IntentSession(app, receiver, direct, cb)).invoke(pending);
        assertTrue(cb.error.getMessage().startsWith("Failed to launch the selector UI"));
        // A null pending intent throws NullPointerException, and the following check shows nothing
        // was started.
        assertThrows(NullPointerException.class,
                () -> new FlowLambda(1, null, new IntentSession(activity, receiver, direct, cb)).invoke(null));
        assertNull(started());
    }

    @Test
    public void kind2AnswersThePromptOrLogsTheError() {
        JsBridgeHolder holder = new JsBridgeHolder(new JsBridgeHolder.Api(new CertificateSource(null)));
        JsPromptResult ok = new JsPromptResult(res -> {}), none = new JsPromptResult(res -> {}), failed = new JsPromptResult(res -> {});
        // Kind 2 returns null rather than Unit; an Outcome built with false and value v confirms
        // the prompt with v.
        assertNull(new FlowLambda(2, holder, ok).invoke(new Outcome(false, null, "v")));
        assertEquals("v", ok.getStringResult());
        assertTrue(ok.getResult());
        // With no value the prompt is cancelled instead, so getResult reports false.
        new FlowLambda(2, holder, none).invoke(new Outcome(false, null, null));
        assertFalse(none.getResult());
        // A failed Outcome logs its throwable at error level as simple class name then message,
        // and leaves the prompt without a string result.
        new FlowLambda(2, holder, failed).invoke(new Outcome(true, new IllegalStateException("boom"), null));
        assertNull(failed.getStringResult());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.ERROR && l.msg.startsWith("IllegalStateException, Message: boom")));
        // A failed Outcome that carries no throwable throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new FlowLambda(2, holder, failed).invoke(new Outcome(true, null, null)));
    }

    @Test
    public void kind3RemovesThePendingResume() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Built as kind 10 and posted one second ahead so that it is still queued when kind 3 runs
        // and removes it.
        DispatchRunnable resume = new DispatchRunnable(10, new CancellableContinuationImpl(), null);
        handler.postDelayed(resume, 1000);
        assertSame(Unit.INSTANCE, new FlowLambda(3, new CallbackHost(handler), resume).invoke(null));
        assertFalse(handler.hasCallbacks(resume));
    }

    @Test
    public void shareFailureSettlesTheStateBeforeLogging() {
        ShareOperation op = new ShareOperation();
        ShareState state = new ShareState();
        op.state = state;
        // Starts from an unfinished share that holds a pending result, so the test can see whether
        // the failure clears it.
        state.finished.set(false);
        state.pending = "result";
        boolean[] settled = new boolean[1];
        // Captures, at the moment of logging, whether the state is already finished with nothing
        // pending, which shows the state is settled before the failure is logged.
        Logger logger = new Logger() {
            @Override
            public void d(String code, String message, Object details) {
                settled[0] = state.finished.get() && state.pending == null;
                super.d(code, message, details);
            }
        };
        // A successful Result neither logs nor touches the pending value.
        new FlowLambda(4, op, logger).invoke(new Result(Unit.INSTANCE));
        assertNull(logger.error);
        assertEquals("result", state.pending);
        Exception e = new Exception("gone");
        assertSame(Unit.INSTANCE, new FlowLambda(4, op, logger).invoke(new Result(kotlin.ResultKt.createFailure(e))));
        // The error is logged as a fixed title, the exception message and the exception itself, in
        // that order.
        assertArrayEquals(new Object[]{"Share failed", "gone", e}, logger.error);
        assertTrue(settled[0]);
    }

    @Test
    public void deferredRunnableDeliversTheRequest() {
        SignInCallback cb = new SignInCallback();
        SignInRequest request = new SignInRequest("t", "m");
        // Running it directly hands the very same request object to the callback.
        new DeferredRunnable(new SignInSession(app, receiver, direct, cb), request, 0).run();
        assertSame(request, cb.delivered);
    }
}
