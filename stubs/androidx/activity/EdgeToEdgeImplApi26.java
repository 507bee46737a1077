// Stand-in for androidx.activity EdgeToEdgeApi26, under the name the code uses.
package androidx.activity;

import android.view.View;
import android.view.Window;

@SuppressWarnings("deprecation")
public class EdgeToEdgeImplApi26 extends EdgeToEdgeImplApi21 {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        decorFitsFalse(window, view);
        window.setStatusBarColor(scrim(statusBarStyle, statusBarIsDark));
        window.setNavigationBarColor(scrim(navigationBarStyle, navigationBarIsDark));
        lightBars(window, view, !statusBarIsDark, !navigationBarIsDark);
    }

    int scrim(SystemBarStyle style, boolean isDark) {
        return style.getScrim(isDark);
    }
}
