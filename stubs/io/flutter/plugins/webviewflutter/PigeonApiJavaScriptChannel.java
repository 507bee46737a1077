// Stand-in for webview_flutter_android PigeonApiJavaScriptChannel.
package io.flutter.plugins.webviewflutter;

public class PigeonApiJavaScriptChannel {
    public final n7.o_2 pigeonRegistrar;

    public PigeonApiJavaScriptChannel(n7.o_2 pigeonRegistrar) {
        this.pigeonRegistrar = pigeonRegistrar;
    }
}
