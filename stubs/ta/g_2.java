// Stand-in for kotlin.text.Regex, under the name the code uses; keeps the compiled pattern in a field.
package ta;

import java.util.regex.Pattern;
import kotlin.text.Regex;

public final class g_2 {
    public final Pattern i;

    public g_2(String pattern) { i = new Regex(pattern).toPattern(); }
}
