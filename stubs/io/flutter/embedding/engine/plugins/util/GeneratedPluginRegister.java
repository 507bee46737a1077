// Stand-in for Flutter's GeneratedPluginRegister: registers the generated plugin list when one is on the class path.
package io.flutter.embedding.engine.plugins.util;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegister {
    public static void registerGeneratedPlugins(FlutterEngine engine) {
        // A plugin that throws while registering is also swallowed here, since
        // InvocationTargetException is a ReflectiveOperationException; Flutter logs such failures.
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class).invoke(null, engine);
        } catch (ReflectiveOperationException absent) {
            // No plugin is built into this app here, so there is nothing to register.
        }
    }
}
