// Stand-in for webview_flutter_android WebChromeClientProxyApi.WebChromeClientImpl, under the name the code uses.
package app.bridge;

import webkit.CertificateSource;

public class JsBridgeHolder {
    public final Api bridge;

    public JsBridgeHolder(Api bridge) {
        this.bridge = bridge;
    }

    /** Stand-in for WebChromeClientProxyApi; certificateSource is its pigeon registrar. */
    public static class Api {
        public final CertificateSource certificateSource;

        public Api(CertificateSource certificateSource) {
            this.certificateSource = certificateSource;
        }
    }
}
