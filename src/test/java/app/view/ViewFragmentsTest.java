/*
 * Tests small view and fragment helpers under Robolectric. The helpers cover an animator
 * controller that seeks and reverses an AnimatorSet, a back stack filter that pops entries into
 * record lists, and a visibility check that compares a view with an expected state code. Each test
 * builds real Android objects and asserts on their state after one call.
 */
package app.view;

import static org.junit.Assert.*;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ViewFragmentsTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void animatorControllerSeeksAndReverses() {
        AnimatorSet set = new AnimatorSet();
        set.play(ValueAnimator.ofFloat(0f, 1f).setDuration(1000));
        // With a single 1000 ms child, the set's play time equals the seek position.
        AnimatorController.instance.seekTo(set, 300);
        assertEquals(300, set.getCurrentPlayTime());
        AnimatorController.instance.reverse(set);
        // Reversing from 300 ms plays back over the remaining 700 ms of the reversed timeline.
        assertTrue(set.isRunning());
        assertEquals(700, set.getCurrentPlayTime());
    }

    @Test
    public void boundedFilterRejectsOnlyANegativeIndexWithAChildlessParent() {
        Owner owner = new Owner();
        Owner.Entry first = new Owner.Entry(1), second = new Owner.Entry(2), third = new Owner.Entry(3);
        owner.backStack.addAll(List.of(first, second, third));
        ArrayList records = new ArrayList(), isPop = new ArrayList();
        // Count 2 pops the top two entries, newest first, marks each as a pop and leaves only the
        // first on the stack.
        assertTrue(new BoundedFilter(owner, 2).accept(records, isPop));
        assertEquals(List.of(third, second), records);
        assertEquals(List.of(true, true), isPop);
        assertEquals(List.of(first), owner.backStack);
        owner.parentNode = new ParentNode();
        // With a parent node that has no children, -1 is refused, and a count beyond the stack
        // size is refused too; neither adds records.
        assertFalse(new BoundedFilter(owner, -1).accept(records, isPop));
        assertFalse(new BoundedFilter(owner, 5).accept(records, isPop));
        assertEquals(2, records.size());
        owner.parentNode.children.add("child");
        // With a child present, -1 pops everything left, here only the first entry, and a further
        // -1 on the empty stack fails.
        assertTrue(new BoundedFilter(owner, -1).accept(records, isPop));
        assertEquals(first, records.get(2));
        assertTrue(owner.backStack.isEmpty());
        assertFalse(new BoundedFilter(owner, -1).accept(records, isPop));
    }

    boolean unchanged(View view, int expected) {
        // True when the view already matches the expected state, so no transition is needed.
        return new VisibilityTransition(new ViewState(view, expected)).checkVisibility();
    }

    View view(int visibility, float alpha) {
        View v = new View(ctx);
        v.setVisibility(visibility);
        v.setAlpha(alpha);
        return v;
    }

    @Test
    public void checkVisibilityComparesCurrentAndExpectedState() {
        // A null view counts as matching for expected codes 0 and 3 but not for 2.
        assertTrue(unchanged(null, 0));
        assertTrue(unchanged(null, 3));
        assertFalse(unchanged(null, 2));
        // Code 2 matches a visible opaque view, 4 a visible fully transparent one, 1 a GONE one;
        // an INVISIBLE view does not match 2.
        assertTrue(unchanged(view(View.VISIBLE, 1f), 2));
        assertFalse(unchanged(view(View.VISIBLE, 1f), 4));
        assertTrue(unchanged(view(View.VISIBLE, 0f), 4));
        assertFalse(unchanged(view(View.VISIBLE, 0f), 2));
        assertTrue(unchanged(view(View.GONE, 1f), 1));
        assertFalse(unchanged(view(View.INVISIBLE, 1f), 2));
        // A visibility outside Android's three values is logged as unknown and counts as not
        // matching.
        View odd = new View(ctx) {
            @Override
            public int getVisibility() {
                return 7;
            }
        };
        assertFalse(unchanged(odd, 0));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Unknown visibility 7")));
    }

    @Test
    public void visibilityTransitionHasNoCertificate() {
        // VisibilityTransition has no certificate conversion and throws
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> new VisibilityTransition(new ViewState(null, 0)).convertCertificate(null));
    }
}
