// Stand-in for webview_flutter_android AndroidWebkitLibraryPigeonInstanceManager.
package io.flutter.plugins.webviewflutter;

import java.util.ArrayList;
import java.util.List;

public class AndroidWebkitLibraryPigeonInstanceManager {
    /**
     * Holds instances strongly, where the pigeon manager holds them weakly.
     */
    public final List<Object> instances = new ArrayList<>();

    public boolean containsInstance(Object instance) {
        return instances.contains(instance);
    }
}
