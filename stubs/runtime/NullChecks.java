// Stand-in for kotlin.jvm.internal.Intrinsics throwUninitializedPropertyAccessException, under the name the code uses.
package runtime;

import errors.UninitializedException;

public final class NullChecks {
    public static void throwUninitialized(String propertyName) {
        throw new UninitializedException("lateinit property " + propertyName + " has not been initialized");
    }
}
