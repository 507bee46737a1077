// Stand-in for Facebook FeatureManager; isEnabled is a lookup in a static map (absent = false).
package internal;

import java.util.HashMap;
import java.util.Map;

public final class Loader {
    public static final Map<Object, Boolean> enabled = new HashMap<>();

    public static boolean load(Object key) {
        return Boolean.TRUE.equals(enabled.get(key));
    }
}
