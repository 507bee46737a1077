// Stand-in for kotlin.collections.CollectionsKt listOf(T), under the name the code uses.
package nb;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class a_2 {
    public static <T> List<T> l(T element) { return CollectionsKt.listOf(element); }
}
