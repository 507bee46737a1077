// Stand-in for androidx.credentials play-services CredentialProviderGetSignInIntentController, under the name the code uses.
package app.task;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.concurrent.Executor;

import app.signin.SignInCallback;

public class IntentSession {
    public final Context context;
    public final ResultReceiver receiver;
    public final Executor executor;
    public final SignInCallback callback;

    public IntentSession(Context context, ResultReceiver receiver, Executor executor, SignInCallback callback) {
        this.context = context;
        this.receiver = receiver;
        this.executor = executor;
        this.callback = callback;
    }

    public Executor executor() {
        return executor;
    }

    public SignInCallback callback() {
        return callback;
    }
}
