// Stand-in for Firebase Crashlytics KeysMap, under the name the code uses.
package persistence;

import java.util.HashMap;
import java.util.Map;

public class KeyValues {
    public final Map<String, String> values = new HashMap<>();
}
