// Stand-in for kotlin.collections.SetsKt setOf, under the name the code uses.
package aa;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class x_2 {
    @SafeVarargs
    public static <T> Set<T> E(T... elements) { return SetsKt.setOf(elements); }
}
