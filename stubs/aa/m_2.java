// Stand-in for kotlin.collections.CollectionsKt collectionSizeOrDefault, under the name the code uses.
package aa;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    public static int u(Iterable<?> items, int defaultSize) { return CollectionsKt.collectionSizeOrDefault(items, defaultSize); }
}
