// Stand-in for androidx.activity EdgeToEdgeApi29, under the name the code uses.
package e;

import android.view.View;
import android.view.Window;

@SuppressWarnings("deprecation")
public class EdgeToEdgeImplApi29 extends EdgeToEdgeImplApi28 {
    @Override
    public void setUp(f0_2 statusBarStyle, f0_2 navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(navigationBarStyle.nightMode == f0_2.NIGHT_MODE_AUTO);
    }

    /** getScrimWithEnforcedContrast: an auto style leaves the bar transparent for the system's own scrim. */
    @Override
    int scrim(f0_2 style, boolean isDark) {
        return style.nightMode == f0_2.NIGHT_MODE_AUTO ? 0 : style.getScrim(isDark);
    }
}
