// Stand-in for kotlin.collections.SetsKt setOf, under the name the code uses.
package p2;

import java.util.Set;
import kotlin.collections.SetsKt;

public class i_2 {
    public static <T> Set<T> A(T element) { return SetsKt.setOf(element); }
}
