// Stand-in for webview_flutter_android ResultCompat, under the name the code uses.
package app.bridge;

public class Outcome {
    public final boolean failed;
    public final Throwable error;
    public final Object value;

    public Outcome(boolean failed, Throwable error, Object value) {
        this.failed = failed;
        this.error = error;
        this.value = value;
    }
}
