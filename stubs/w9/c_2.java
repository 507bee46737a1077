// Stand-in for webview_flutter_android AndroidWebkitLibraryPigeonInstanceManager, under the name the code uses.
package w9;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<Object> instances = new ArrayList<>();

    /** containsInstance. */
    public boolean d(Object instance) {
        return instances.contains(instance);
    }
}
