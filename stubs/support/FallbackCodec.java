// Stand-in for webview_flutter_android AndroidWebkitLibraryPigeonCodec (an R8-merged codec, kind 4), under the name the code uses.
package support;

import io.flutter.plugin.common.MessageCodec;

public class FallbackCodec implements MessageCodec {
    public final int kind;

    public FallbackCodec(int kind) {
        this.kind = kind;
    }
}
