// Stand-in for Flutter's FlutterFragment, under the name the code uses.
package a9;

public class FlutterFragment {
    /** Its FlutterActivityAndFragmentDelegate. */
    public final Delegate f0 = new Delegate();

    public static final class Delegate {
        /** isFlutterEngineInjected: the engine came from the host. */
        public boolean g;
    }
}
