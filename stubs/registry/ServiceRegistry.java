// Stand-in for FirebaseApp (its component lookup), under the name the code uses.
package registry;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {
    private static final ServiceRegistry instance = new ServiceRegistry();

    public final Map<Class<?>, Object> components = new HashMap<>();

    public static ServiceRegistry getInstance() {
        // Never throws, unlike FirebaseApp, which throws when no default app exists.
        return instance;
    }

    public Object getService(Class key) {
        return components.get(key);
    }
}
