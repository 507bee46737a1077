// Stand-in for kotlin.collections.EmptyList, under the name the code uses.
package aa;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class s_2 {
    public static final List i = CollectionsKt.emptyList();
}
