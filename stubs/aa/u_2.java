// Stand-in for kotlin.collections.EmptySet, under the name the code uses.
package aa;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class u_2 {
    public static final Set i = SetsKt.emptySet();
}
