// Stand-in for androidx.credentials GetCredentialUnknownException (start-activity failure), under the name the code uses.
package selector;

public class CredentialLaunchException extends Exception {
    public CredentialLaunchException(String message) {
        super(message);
    }
}
