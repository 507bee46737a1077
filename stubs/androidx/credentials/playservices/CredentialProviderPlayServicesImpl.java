// Stand-in for androidx.credentials CredentialProviderPlayServicesImpl.
package androidx.credentials.playservices;

public class CredentialProviderPlayServicesImpl {
    /**
     * A bare Object here; in the library, Companion is an instance of its own companion class.
     */
    public static final Object Companion = new Object();
}
