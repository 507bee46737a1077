// Stand-in for webview_flutter_android AndroidWebKitError, under the name the code uses.
package w9;

public class a_2 extends Throwable {
    public final String code;
    public final String details;

    public a_2(String code, String message, String details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
