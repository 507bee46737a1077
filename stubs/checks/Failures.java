// Stand-in for Guava's shaded "negative size" IllegalArgumentException outline; logs and returns (see NOTES.md).
package checks;

import android.util.Log;

public final class Failures {
    public static void fail(int capacity, int size) {
        // Callers go on past a negative size here, where Guava's check would have thrown
        // IllegalArgumentException.
        Log.e("Preconditions", "negative size: " + size);
    }
}
