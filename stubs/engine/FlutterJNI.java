// Stand-in for Flutter FlutterJNI; counts font-manager prefetches.
package engine;

public class FlutterJNI {
    public int calls;

    public void prefetchDefaultFontManager() {
        calls++;
    }
}
