// Stand-in for Kotlin's require() failure outline; logs and returns like the other throw outlines.
package webview;

import android.util.Log;

public final class ArgumentChecks {
    public static void fail(String message) {
        Log.e("ArgumentChecks", message);
    }
}
