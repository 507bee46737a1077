// Stand-in for androidx.credentials GetPublicKeyCredentialDomException.createFrom, under the name the code uses.
package dom;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.internal.FrameworkClassParsingException;

public final class DomExceptionParser {
    static final String PREFIX = "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION";

    /** The type must be the prefix, "/" and a DOM error type name; anything else cannot be parsed. */
    public static GetCredentialException parse(String type, String msg) throws FrameworkClassParsingException {
        if (!type.startsWith(PREFIX) || !type.substring(PREFIX.length()).matches("/androidx\\.credentials\\.TYPE_[A-Z_]+_ERROR")) {
            throw new FrameworkClassParsingException();
        }
        // A plain GetCredentialException here; the library returns a
        // GetPublicKeyCredentialDomException carrying the parsed DomError.
        return new GetCredentialException(type, msg);
    }
}
