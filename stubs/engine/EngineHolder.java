// Stand-in for Flutter FlutterLoader$1 (the startInitialization callable), under the name the code uses.
package engine;

public class EngineHolder {
    public final FlutterLoader loader;

    public EngineHolder(FlutterLoader loader) {
        this.loader = loader;
    }
}
