// Stand-in for Flutter's FlutterFragmentActivity; no Flutter engine runs here.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister;

public class FlutterFragmentActivity extends Activity {
    /** The FlutterFragment, once one is attached. */
    public FlutterFragment flutterFragment;
    /** The engine created in onCreate. */
    public FlutterEngine flutterEngine;
    private final FragmentManager fragmentManager = new FragmentManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flutter's activity attaches a FlutterFragment whose delegate makes the engine, but this
        // stub builds the engine itself and configures it at once, and nothing in this stub sets
        // flutterFragment.
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
    }

    /** Registers the generated plugins unless the fragment's engine came from the host. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        if (flutterFragment == null || !flutterFragment.delegate.isFlutterEngineFromHost) GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine);
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    /** Stand-in for the support FragmentManager: fragments by tag. */
    public static final class FragmentManager {
        public final Map<String, Object> byTag = new HashMap<>();

        public Object findFragmentByTag(String tag) {
            return byTag.get(tag);
        }
    }
}
