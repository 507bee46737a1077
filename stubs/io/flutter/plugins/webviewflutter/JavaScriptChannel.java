// Stand-in for webview_flutter_android JavaScriptChannel.
package io.flutter.plugins.webviewflutter;

public class JavaScriptChannel {
    public final PigeonApiJavaScriptChannel api;

    public JavaScriptChannel(PigeonApiJavaScriptChannel api) {
        this.api = api;
    }
}
