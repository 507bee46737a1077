/*
 * Base type whose single state object depends on the constructor: a fresh LinkedHashMap, a
 * ViewState or a CertificateSource. checkVisibility casts state to ViewState, so it works only for
 * instances built from one; others throw ClassCastException. Subclasses supply the certificate
 * conversion.
 */
package app.view;

import android.net.http.SslCertificate;
import android.view.View;

import support.Diagnostics;
import webkit.CertificateSource;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;

public abstract class TransitionBase {
    public final Object state;

    public TransitionBase() {
        this.state = new LinkedHashMap();
    }

    public boolean checkVisibility() {
        ViewState viewState = (ViewState) this.state;
        View view = viewState.fragment.view;
        // 0: no view, 2: visible, 3: gone, 4: invisible or fully transparent
        int currentState;
        if (view != null) {
            currentState = 4;
            // A VISIBLE view with alpha 0 skips this block and stays at 4, and INVISIBLE also
            // keeps 4.
            if (view.getAlpha() != 0.0f || view.getVisibility() != View.VISIBLE) {
                int visibility = view.getVisibility();
                if (visibility == View.VISIBLE) {
                    currentState = 2;
                } else if (visibility != View.INVISIBLE) {
                    if (visibility != View.GONE) {
                        Diagnostics.report("Unknown visibility " + visibility);
                        return false;
                    }
                    currentState = 3;
                }
            }
        } else {
            currentState = 0;
        }
        int expected = viewState.expectedVisibility;
        // States agree when they are equal or when neither is 2. A gone view (3) satisfies an
        // expected 4, but a visible view (2) never satisfies 3 or 0.
        return currentState == expected || currentState != 2 && expected != 2;
    }

    public abstract X509Certificate convertCertificate(SslCertificate sslCertificate);

    public TransitionBase(ViewState viewState) {
        this.state = viewState;
    }

    public TransitionBase(CertificateSource certificateSource) {
        this.state = certificateSource;
    }
}
