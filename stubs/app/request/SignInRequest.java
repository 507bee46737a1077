// Stand-in for the androidx.credentials GetCredentialException handed to the begin-sign-in callback, under the name the code uses.
package app.request;

public class SignInRequest extends androidx.credentials.exceptions.GetCredentialException {
    public SignInRequest(String type, CharSequence message) {
        super(type, message);
    }
}
