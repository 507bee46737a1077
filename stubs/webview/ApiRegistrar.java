// Stand-in for webview_flutter AndroidWebkitLibraryPigeonInstanceManagerApi, under the name the code uses.
package webview;

import l9.BinaryMessenger;
import l9.MessageCodec;

public class ApiRegistrar {
    public static final kotlin.Lazy<MessageCodec> codec = kotlin.LazyKt.lazy(() -> new MessageCodec() {});

    public final BinaryMessenger messenger;

    public ApiRegistrar(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
