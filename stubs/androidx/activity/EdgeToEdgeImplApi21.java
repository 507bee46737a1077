// Stand-in for androidx.activity EdgeToEdgeApi21/23, under the name the code uses.
package androidx.activity;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

@SuppressWarnings("deprecation")
public class EdgeToEdgeImplApi21 implements EdgeToEdgeController {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        decorFitsFalse(window, view);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public void applyToWindow(Window window) {
    }

    /** WindowCompat.setDecorFitsSystemWindows(window, false). */
    static void decorFitsFalse(Window window, View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /** WindowInsetsControllerCompat light status / navigation bar appearance. */
    static void lightBars(Window window, View view, boolean lightStatus, boolean lightNav) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController c = window.getInsetsController();
            int status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            int nav = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            c.setSystemBarsAppearance(lightStatus ? status : 0, status);
            c.setSystemBarsAppearance(lightNav ? nav : 0, nav);
        } else {
            int status = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            int nav = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            int vis = view.getSystemUiVisibility() & ~(status | nav);
            view.setSystemUiVisibility(vis | (lightStatus ? status : 0) | (lightNav ? nav : 0));
        }
    }
}
