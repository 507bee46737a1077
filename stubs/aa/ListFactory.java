// Stand-in for kotlin.collections.CollectionsKt listOf, under the name the code uses.
package aa;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListFactory {
    public static List listOf(Object... elements) { return CollectionsKt.listOf(elements); }
}
