// Stand-in for androidx.activity SystemBarStyle.
package androidx.activity;

/**
 * Only the auto style with transparent scrims can be built here, and the library's dark and light
 * styles are absent.
 */
public class SystemBarStyle {
    public static final int NIGHT_MODE_AUTO = 0;
    public final int lightScrim;
    public final int darkScrim;
    public final int nightMode;

    /** SystemBarStyle.auto(TRANSPARENT, TRANSPARENT). */
    public SystemBarStyle() {
        lightScrim = 0;
        darkScrim = 0;
        nightMode = NIGHT_MODE_AUTO;
    }

    public int getScrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }
}
