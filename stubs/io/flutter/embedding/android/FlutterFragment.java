// Stand-in for Flutter's FlutterFragment.
package io.flutter.embedding.android;

public class FlutterFragment {
    public final FlutterActivityAndFragmentDelegate delegate = new FlutterActivityAndFragmentDelegate();

    public static final class FlutterActivityAndFragmentDelegate {
        /** True when the engine came from the host. */
        public boolean isFlutterEngineFromHost;
    }
}
