// Stand-in for kotlin.jvm.internal.Intrinsics, under the name the code uses.
package ma;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 {
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
