// Stand-in for androidx.activity EdgeToEdgeImpl, under the name the code uses.
package androidx.activity;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeController {
    void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark);

    /** adjustLayoutInDisplayCutoutMode. */
    void applyToWindow(Window window);
}
