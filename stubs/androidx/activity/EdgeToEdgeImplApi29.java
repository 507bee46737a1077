// Stand-in for androidx.activity EdgeToEdgeApi29, under the name the code uses.
package androidx.activity;

import android.view.View;
import android.view.Window;

@SuppressWarnings("deprecation")
public class EdgeToEdgeImplApi29 extends EdgeToEdgeImplApi28 {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(navigationBarStyle.nightMode == SystemBarStyle.NIGHT_MODE_AUTO);
    }

    /** getScrimWithEnforcedContrast: an auto style leaves the bar transparent for the system's own scrim. */
    @Override
    int scrim(SystemBarStyle style, boolean isDark) {
        return style.nightMode == SystemBarStyle.NIGHT_MODE_AUTO ? 0 : style.getScrim(isDark);
    }
}
