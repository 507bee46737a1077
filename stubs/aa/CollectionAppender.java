// Stand-in for kotlin.collections.ArraysKt toCollection, under the name the code uses.
package aa;

import java.util.Collection;
import kotlin.collections.ArraysKt;

public final class CollectionAppender {
    public static <T, C extends Collection<? super T>> C addAllTo(T[] elements, C dest) { return ArraysKt.toCollection(elements, dest); }
}
