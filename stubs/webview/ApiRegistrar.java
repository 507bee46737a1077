// Stand-in for webview_flutter AndroidWebkitLibraryPigeonInstanceManagerApi, under the name the code uses.
package webview;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public class ApiRegistrar {
    public static final kotlin.Lazy<MessageCodec> codec = kotlin.LazyKt.lazy(() -> new MessageCodec() {});

    public final BinaryMessenger messenger;

    public ApiRegistrar(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
