/*
 * TransitionBase over a ViewState, so checkVisibility works, while certificate conversion always
 * throws UnsupportedOperationException.
 */
package app.view;

import android.net.http.SslCertificate;

import java.security.cert.X509Certificate;

public final class VisibilityTransition extends TransitionBase {
    public VisibilityTransition(ViewState viewState) {
        super(viewState);
    }

    @Override
    public X509Certificate convertCertificate(SslCertificate sslCertificate) {
        throw new UnsupportedOperationException();
    }
}
