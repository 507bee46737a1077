// Stand-in for androidx.activity EdgeToEdgeImpl, under the name the code uses.
package m2;

import android.view.View;
import android.view.Window;

import e.f0_2;

public interface EdgeToEdgeController {
    void setUp(f0_2 statusBarStyle, f0_2 navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark);

    /** adjustLayoutInDisplayCutoutMode. */
    void applyToWindow(Window window);
}
