// Stand-in for Facebook SDK CrashShieldHandler: a crashing object is disabled and the Throwable swallowed.
package safety;

import java.util.HashSet;
import java.util.Set;

public final class CrashShield {
    public static final Set<Object> disabled = new HashSet<>();

    public static void handle(Throwable t, Object o) {
        disabled.add(o);
    }
}
