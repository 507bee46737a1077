// Stand-in for kotlin.collections.MapsKt mapCapacity and androidx.core WindowCompat, under the name the code uses.
package aa;

import android.os.Build;
import android.view.View;
import android.view.Window;
import kotlin.collections.MapsKt;

public final class ListBuilders {
    public static int mapCapacity(int expectedSize) { return MapsKt.mapCapacity(expectedSize); }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
            return;
        }
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int vis = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(fits ? vis & ~flags : vis | flags);
    }
}
