// Stand-in for kotlin.text.StringsKt, under the name the code uses.
package ta;

import java.util.List;
import kotlin.text.StringsKt;

public final class StringUtils {
    public static CharSequence trim(CharSequence s) { return StringsKt.trim(s); }
    public static Integer toIntOrNull(String s) { return StringsKt.toIntOrNull(s); }
    public static boolean isBlank(CharSequence s) { return StringsKt.isBlank(s); }
    public static boolean contains(CharSequence s, CharSequence other) { return StringsKt.contains(s, other, false); }
    public static String replace(String s, String oldValue, String newValue) { return StringsKt.replace(s, oldValue, newValue, false); }
    public static List<String> split(CharSequence s, char[] delimiters) { return StringsKt.split(s, delimiters, false, 0); }
}
