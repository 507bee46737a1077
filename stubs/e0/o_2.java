// Stand-in for androidx ViewCompat (requestApplyInsets), under the name the code uses.
package e0;

import android.view.View;

public class o_2 {
    public static void c(View view) {
        view.requestApplyInsets();
    }
}
