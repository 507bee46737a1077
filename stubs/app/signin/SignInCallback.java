// Stand-in for the androidx.credentials CredentialManagerCallback the play-services controllers hold; records what it gets.
package app.signin;

import app.request.SignInRequest;
import selector.CredentialLaunchException;

public class SignInCallback {
    public CredentialLaunchException error;
    public SignInRequest delivered;

    public void onError(CredentialLaunchException e) {
        error = e;
    }

    public void deliver(SignInRequest r) {
        delivered = r;
    }
}
