// Stand-in for kotlin.text.MatcherMatchResult groupValues, under the name the code uses.
package ta;

import java.util.AbstractList;
import java.util.regex.MatchResult;

public final class e_2 extends AbstractList<String> {
    private final MatchResult match;

    public e_2(MatchResult match) { this.match = match; }

    @Override public int size() { return match.groupCount() + 1; }

    // A group that did not take part in the match reads as "".
    @Override public String get(int i) { String g = match.group(i); return g == null ? "" : g; }
}
