// Stand-in for webview_flutter_android PigeonApiJavaScriptChannel, under the name the code uses.
package w9;

public class p_2 {
    public final n7.o_2 a;

    public p_2(n7.o_2 registrar) {
        this.a = registrar;
    }
}
