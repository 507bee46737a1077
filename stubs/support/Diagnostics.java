// Stand-in for R8 outlines of require()/IllegalArgumentException; logs and returns (see NOTES.md).
package support;

import android.util.Log;

public final class Diagnostics {
    public static void report(String msg) {
        Log.e("Diagnostics", msg);
    }

    public static void reportValue(Object value, String prefix) {
        report(prefix + value);
    }
}
