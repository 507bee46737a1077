// Stand-in for kotlin.text.MatcherMatchResult, which Kotlin keeps package-private.
package strings;

import java.util.AbstractList;
import java.util.List;
import java.util.regex.Matcher;

public final class MatcherMatchResult {
    private final Matcher matcher;
    private List<String> groupValues;

    // The input is only kept by Kotlin for range/next(); the groups are read from the matcher.
    public MatcherMatchResult(Matcher matcher, CharSequence input) { this.matcher = matcher; }

    public List<String> getGroupValues() {
        if (groupValues == null) groupValues = new AbstractList<String>() {
            @Override public int size() { return matcher.groupCount() + 1; }

            // A group that did not take part in the match reads as "".
            @Override public String get(int i) { String g = matcher.group(i); return g == null ? "" : g; }
        };
        return groupValues;
    }
}
