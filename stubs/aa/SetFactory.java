// Stand-in for kotlin.collections.SetsKt setOf, under the name the code uses.
package aa;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class SetFactory {
    public static Set setOf(Object... elements) { return SetsKt.setOf(elements); }
}
