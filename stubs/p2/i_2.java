// Stand-in for kotlin.collections.SetsKt setOf and androidx.core ResourcesCompat.FontCallback, under the name the code uses.
package p2;

import android.graphics.Typeface;
import java.util.Set;
import kotlin.collections.SetsKt;

public class i_2 {
    // The typeface delivered by the last font-load callback.
    public Typeface typeface;

    public static <T> Set<T> A(T element) { return SetsKt.setOf(element); }

    public void y(Typeface typeface) { this.typeface = typeface; }
}
