// Stand-in for kotlin.collections.MapsKt mapCapacity, under the name the code uses.
package aa;

import kotlin.collections.MapsKt;

public final class w {
    public static int r(int expectedSize) { return MapsKt.mapCapacity(expectedSize); }
}
