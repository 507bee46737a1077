// Stand-in for androidx.credentials GetCredentialInterruptedException.
package androidx.credentials.exceptions;

public class GetCredentialInterruptedException extends GetCredentialException {
    public GetCredentialInterruptedException(CharSequence message) {
        super("android.credentials.GetCredentialException.TYPE_INTERRUPTED", message);
    }
}
