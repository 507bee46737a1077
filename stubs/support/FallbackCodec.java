// Stand-in for webview_flutter_android AndroidWebkitLibraryPigeonCodec (an R8-merged codec, kind 4), under the name the code uses.
package support;

import l9.MessageCodec;

public class FallbackCodec implements MessageCodec {
    public final int kind;

    public FallbackCodec(int kind) {
        this.kind = kind;
    }
}
