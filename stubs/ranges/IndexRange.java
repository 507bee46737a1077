// Stand-in for kotlin.ranges.IntProgression, under the name the code uses.
package ranges;

import kotlin.ranges.IntProgression;

public final class IndexRange {
    private final IntProgression progression;
    public final int last;

    public IndexRange(int first, int endInclusive, int step) {
        progression = IntProgression.Companion.fromClosedRange(first, endInclusive, step);
        last = progression.getLast();
    }

    public boolean isEmpty() { return progression.isEmpty(); }
}
