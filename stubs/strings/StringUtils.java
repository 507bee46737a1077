// Stand-in for kotlin.text.StringsKt split, under the name the code uses.
package strings;

import java.util.List;
import kotlin.text.StringsKt;

public final class StringUtils {
    // R8 dropped ignoreCase; mask 6 leaves ignoreCase (false) and limit (0) at their defaults.
    public static List split(CharSequence s, String[] delimiters, int limit, int mask) { return StringsKt.split(s, delimiters, false, limit); }
}
