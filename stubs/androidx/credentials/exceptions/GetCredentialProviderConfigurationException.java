// Stand-in for androidx.credentials GetCredentialProviderConfigurationException.
package androidx.credentials.exceptions;

public class GetCredentialProviderConfigurationException extends GetCredentialException {
    public GetCredentialProviderConfigurationException(CharSequence message) {
        super("androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION", message);
    }
}
