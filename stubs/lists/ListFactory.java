// Stand-in for kotlin.collections.CollectionsKt listOf(T), under the name the code uses.
package lists;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListFactory {
    public static List single(Object element) { return CollectionsKt.listOf(element); }
}
