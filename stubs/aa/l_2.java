// Stand-in for kotlin.collections.CollectionsKt listOf, under the name the code uses.
package aa;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class l_2 {
    @SafeVarargs
    public static <T> List<T> t(T... elements) { return CollectionsKt.listOf(elements); }
}
