// Stand-in for androidx.fragment SpecialEffectsController.Operation, under the name the code uses.
package app.view;

import android.view.View;

public class ViewState {
    public final Fragment fragment = new Fragment();
    /** finalState: 0 none, 1 REMOVED, 2 VISIBLE, 3 GONE, 4 INVISIBLE. */
    public int expectedVisibility;

    public ViewState(View view, int expectedVisibility) {
        this.fragment.view = view;
        this.expectedVisibility = expectedVisibility;
    }

    /** Stand-in for the operation's Fragment; view is mView. */
    public static class Fragment {
        public View view;
    }
}
