// Stand-in for androidx.credentials GetCredentialUnknownException merged with GetCredentialCustomException.
package credentials;

import androidx.credentials.exceptions.GetCredentialException;

public class UnknownCredentialException extends GetCredentialException {
    public UnknownCredentialException(CharSequence message) {
        super("android.credentials.GetCredentialException.TYPE_UNKNOWN", message);
    }

    public UnknownCredentialException(CharSequence message, String type) {
        // No check here; GetCredentialCustomException requires a non-empty type.
        super(type, message);
    }
}
