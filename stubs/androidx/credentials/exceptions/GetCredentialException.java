// Stand-in for androidx.credentials GetCredentialException.
package androidx.credentials.exceptions;

/**
 * Concrete here, unlike androidx.credentials, where GetCredentialException is abstract.
 */
public class GetCredentialException extends Exception {
    public final String type;

    public GetCredentialException(String type, CharSequence message) {
        super(message != null ? message.toString() : null);
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
