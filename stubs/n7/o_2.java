// Stand-in for an R8 merge of datatransport TransportImpl and the webview_flutter pigeon registrar, under the name the code uses.
package n7;

import io.flutter.plugin.common.MessageCodec;

public class o_2 {
    /** TransportContext (transport) or BinaryMessenger (registrar). */
    public Object j;
    /** The pigeon instance manager (AndroidWebkitLibraryPigeonInstanceManager). */
    public Object k;
    public MessageCodec codec;

    public MessageCodec e() {
        return codec;
    }
}
