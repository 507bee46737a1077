// Stand-in for androidx.activity SystemBarStyle, under the name the code uses.
package e;

public class f0_2 {
    public static final int NIGHT_MODE_AUTO = 0;
    public final int lightScrim;
    public final int darkScrim;
    public final int nightMode;

    /** SystemBarStyle.auto(TRANSPARENT, TRANSPARENT). */
    public f0_2() {
        lightScrim = 0;
        darkScrim = 0;
        nightMode = NIGHT_MODE_AUTO;
    }

    public int getScrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }
}
