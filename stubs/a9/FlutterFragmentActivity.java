// Stand-in for Flutter's FlutterFragmentActivity (io.flutter.embedding.android); no Flutter engine runs here.
package a9;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import b9.FlutterEngine;
import ta.PluginRegistrant;

public class FlutterFragmentActivity extends Activity {
    /** The FlutterFragment, once one is attached. */
    public FlutterFragment F;
    /** The engine created in onCreate. */
    public FlutterEngine flutterEngine;
    private final Fragments fragments = new Fragments();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
    }

    /** Registers the generated plugins unless the fragment's engine came from the host. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        if (F == null || !F.f0.g) PluginRegistrant.register(flutterEngine);
    }

    /** getSupportFragmentManager. */
    public Fragments m() {
        return fragments;
    }

    /** Stand-in for the support FragmentManager: fragments by tag. */
    public static final class Fragments {
        public final Map<String, Object> byTag = new HashMap<>();

        /** findFragmentByTag. */
        public Object D(String tag) {
            return byTag.get(tag);
        }
    }
}
