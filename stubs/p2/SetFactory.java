// Stand-in for kotlin.collections.SetsKt setOf, under the name the code uses.
package p2;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class SetFactory {
    public static Set<Integer> of(int element) { return SetsKt.setOf(element); }
}
