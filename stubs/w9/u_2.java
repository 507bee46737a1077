// Stand-in for webview_flutter_android JavaScriptChannel, under the name the code uses.
package w9;

public class u_2 {
    public final p_2 b;

    public u_2(p_2 api) {
        this.b = api;
    }
}
