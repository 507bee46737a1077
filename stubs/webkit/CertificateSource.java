// Stand-in for webview_flutter_android AndroidWebkitLibraryPigeonProxyApiRegistrar, under the name the code uses.
package webkit;

import android.util.Log;

import io.flutter.plugin.common.MessageCodec;

public class CertificateSource {
    public final MessageCodec codec;

    public CertificateSource(MessageCodec codec) {
        this.codec = codec;
    }

    public MessageCodec getMessageCodec() {
        return codec;
    }

    /** logError: logs the failure and returns. */
    public static void report(Throwable t) {
        Log.e("PigeonProxyApiRegistrar", t.getClass().getSimpleName() + ", Message: " + t.getMessage()
                + ", Stacktrace: " + Log.getStackTraceString(t));
    }
}
