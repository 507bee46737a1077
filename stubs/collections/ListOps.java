// Stand-in for kotlin.collections.CollectionsKt toList/last, under the name the code uses.
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListOps {
    public static List copyToList(Iterable items) { return CollectionsKt.toList(items); }
    public static Object lastItem(List list) { return CollectionsKt.last(list); }
}
