// Stand-in for kotlin.collections.CollectionsKt toCollection, under the name the code uses.
package aa;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

public final class q_2 {
    public static <T, C extends Collection<? super T>> C v(Iterable<? extends T> src, C dest) { return CollectionsKt.toCollection(src, dest); }
}
