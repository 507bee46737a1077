// Stand-in for kotlin.ranges.RangesKt, under the name the code uses.
package ta;

import kotlin.ranges.RangesKt;

public final class h_2 {
    public static int f(int value, int max) { return RangesKt.coerceAtMost(value, max); }
}
