// Stand-in for androidx.credentials CredentialProviderPlayServicesImpl cancellationReviewer, under the name the code uses.
package app.cancellation;

import android.os.CancellationSignal;

public final class CancellationUtils {
    public static boolean isCancelled(CancellationSignal s) {
        return s != null && s.isCanceled();
    }
}
