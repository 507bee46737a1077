// Stand-in for kotlin.text.StringsKt, under the name the code uses.
package ta;

import java.util.List;
import kotlin.text.StringsKt;

public final class o_2 {
    public static boolean M(CharSequence s) { return StringsKt.isBlank(s); }
    public static Integer U(String s) { return StringsKt.toIntOrNull(s); }
    public static CharSequence V(CharSequence s) { return StringsKt.trim(s); }
    public static List<String> S(CharSequence s, char[] delimiters) { return StringsKt.split(s, delimiters, false, 0); }
    public static boolean H(CharSequence s, CharSequence other) { return StringsKt.contains(s, other, false); }
}
