// Stand-in for kotlin.collections.MapsKt mapCapacity, under the name the code uses.
package aa;

import kotlin.collections.MapsKt;

public final class ListBuilders {
    public static int mapCapacity(int expectedSize) { return MapsKt.mapCapacity(expectedSize); }
}
