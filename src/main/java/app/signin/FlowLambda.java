/*
 * Routes completion values from several flows through one function object chosen by kind. Kinds 0
 * and 1 start HiddenActivity with a pending intent unless the signal is cancelled, and queue a
 * JobRunnable on the session's executor if the launch throws. Kind 2 settles a JavaScript prompt
 * from an Outcome, kind 3 removes a posted runnable from a handler, and any other kind handles a
 * share Result by marking the share finished and logging on failure.
 */
package app.signin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.webkit.JsPromptResult;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;
import androidx.lifecycle.JobRunnable;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import app.cancellation.CancellationUtils;

import webkit.CertificateSource;

import app.share.ShareOperation;

import app.bridge.Outcome;
import app.bridge.JsBridgeHolder;

import kotlin.Unit;

import results.Result;

import app.task.DispatchRunnable;
import app.task.IntentSession;
import app.state.ShareState;
import app.log.Logger;
import app.hidden.HiddenActivityIntents;
import app.host.CallbackHost;

// One callback class shared by several flows; kind selects which captured pair is used.
public final class FlowLambda implements Function1<Object, Object> {
    /**
     * Each kind fixes the types of first and second. A mismatched pair fails with
     * ClassCastException only when invoke runs.
     */
    public final int kind;
    /**
     * Both fields are final, so one instance always serves a single flow; invoke is their only
     * reader here.
     */
    public final Object first;
    public final Object second;

    public FlowLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p) {
        // Any kind outside 0 to 3 falls to default, so an unknown kind is not rejected but treated
        // as a share pair.
        switch (this.kind) {
            case 0: {
                BeginSignInResult beginSignInResult = (BeginSignInResult) p;
                CancellationSignal cancellationSignal = (CancellationSignal) this.first;
                SignInSession signInSession = (SignInSession) this.second;
                {
                    CredentialProviderPlayServicesImpl.Companion.getClass();
                    Context context = signInSession.context;
                    // Checked before building the intent, so a cancelled request starts no
                    // activity at all.
                    if (!CancellationUtils.isCancelled(cancellationSignal)) {
                        Intent intent = new Intent(context, HiddenActivity.class);
                        // The session's receiver and the flow name BEGIN_SIGN_IN are passed to
                        // HiddenActivityIntents.prepare before the pending intent is attached.
                        HiddenActivityIntents.prepare(signInSession.receiver, intent, "BEGIN_SIGN_IN");
                        intent.putExtra("EXTRA_FLOW_PENDING_INTENT", beginSignInResult.pendingIntent);
                        try {
                            // A throwing launch is swallowed rather than propagated; the catch
                            // below turns it into a queued job instead.
                            context.startActivity(intent);
                        } catch (Exception ignored) {
                            CredentialProviderPlayServicesImpl.Companion.getClass();
                            // Checked again because the signal may have fired during the launch
                            // attempt; if it has, no follow-up job (tag 16) is queued.
                            if (!CancellationUtils.isCancelled(cancellationSignal)) {
                                signInSession.executor().execute(new JobRunnable(16, signInSession));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PendingIntent pendingIntent = (PendingIntent) p;
                CancellationSignal cancellationSignal = (CancellationSignal) this.first;
                IntentSession intentSession = (IntentSession) this.second;
                {
                    // Dereferences the pending intent so a null argument throws
                    // NullPointerException here, before any intent is built.
                    pendingIntent.getClass();
                    CredentialProviderPlayServicesImpl.Companion.getClass();
                    Context context = intentSession.context;
                    if (!CancellationUtils.isCancelled(cancellationSignal)) {
                        Intent intent = new Intent(context, HiddenActivity.class);
                        // Same steps as kind 0, but labelled SIGN_IN_INTENT, taking the
                        // PendingIntent directly, and queuing tag 20 on failure.
                        HiddenActivityIntents.prepare(intentSession.receiver, intent, "SIGN_IN_INTENT");
                        intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent);
                        try {
                            context.startActivity(intent);
                        } catch (Exception ignored) {
                            CredentialProviderPlayServicesImpl.Companion.getClass();
                            if (!CancellationUtils.isCancelled(cancellationSignal)) {
                                intentSession.executor().execute(new JobRunnable(20, intentSession));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Outcome outcome = (Outcome) p;
                JsBridgeHolder jsBridgeHolder = (JsBridgeHolder) this.first;
                JsPromptResult jsPromptResult = (JsPromptResult) this.second;
                // On failure the prompt result is neither confirmed nor cancelled; the error goes
                // to the bridge's certificate source and null is returned.
                if (outcome.failed) {
                    CertificateSource certificateSource = jsBridgeHolder.bridge.certificateSource;
                    Throwable error = outcome.error;
                    // A failed outcome with a null error throws NullPointerException here instead
                    // of reporting null.
                    Objects.requireNonNull(error);
                    certificateSource.getClass();
                    CertificateSource.report(error);
                    return null;
                }
                // A non-String value fails this cast; a String "abc" confirms the prompt with
                // "abc", while null cancels it.
                String value = (String) outcome.value;
                if (value != null) jsPromptResult.confirm(value);
                else jsPromptResult.cancel();
                return null;
            }
            case 3: {
                DispatchRunnable dispatchRunnable = (DispatchRunnable) this.second;
                CallbackHost callbackHost = (CallbackHost) this.first;
                // The pending runnable is dropped whatever the completion cause.
                callbackHost.handler.removeCallbacks(dispatchRunnable);
                return Unit.INSTANCE;
            }
            default: {
                // exceptionOrNull yields the throwable when the unboxed value holds a failure,
                // otherwise null.
                Object unboxed_value = ((Result) p).value;
                Logger logger = (Logger) this.second;
                ShareOperation shareOperation = (ShareOperation) this.first;
                Throwable e = Result.exceptionOrNull(unboxed_value);
                if (e != null) {
                    // The share is marked finished and its pending reference cleared before
                    // logging, so later readers of the state see it ended.
                    ShareState shareState = (ShareState) shareOperation.state;
                    shareState.finished.set(true);
                    shareState.pending = null;
                    logger.d("Share failed", e.getMessage(), e);
                } else {
                    // Success carries Unit; the cast only checks its type and nothing else
                    // happens.
                    Unit u = (Unit) unboxed_value;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
