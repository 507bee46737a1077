// Stand-in for Flutter FlutterLoader, with the engine JNI it holds.
package engine;

public class FlutterLoader {
    public final FlutterJNI flutterJNI;

    public FlutterLoader(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }
}
