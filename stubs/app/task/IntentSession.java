// Stand-in for androidx.credentials play-services CredentialProviderGetSignInIntentController, under the name the code uses; it holds what the begin-sign-in controller holds.
package app.task;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.concurrent.Executor;

import app.signin.SignInCallback;
import app.signin.SignInSession;

public class IntentSession extends SignInSession {
    public IntentSession(Context context, ResultReceiver receiver, Executor executor, SignInCallback callback) {
        super(context, receiver, executor, callback);
    }
}
