// Stand-in for kotlin.text.MatcherMatchResult, under the name the code uses.
package strings;

import java.util.regex.Matcher;
import ta.e_2;

public final class MatcherMatchResult {
    private final Matcher matcher;
    private e_2 groupValues;

    // The input is only kept by Kotlin for range/next(); the groups are read from the matcher.
    public MatcherMatchResult(Matcher matcher, CharSequence input) { this.matcher = matcher; }

    public Object j() { if (groupValues == null) groupValues = new e_2(matcher); return groupValues; }
}
