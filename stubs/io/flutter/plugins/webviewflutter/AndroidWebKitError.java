// Stand-in for webview_flutter_android AndroidWebKitError.
package io.flutter.plugins.webviewflutter;

public class AndroidWebKitError extends Throwable {
    public final String code;
    public final String details;

    public AndroidWebKitError(String code, String message, String details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
