// Stand-in for androidx.fragment FragmentManager, under the name the code uses.
package app.view;

import java.util.ArrayList;

public class Owner {
    /** mPrimaryNav; may be null. */
    public ParentNode parentNode;
    /** What popBackStackState answers. */
    public boolean popped;
    public Object[] lastPop;

    /** popBackStackState(records, isPop, null, id, flags); records the call. */
    public boolean filterItems(ArrayList records, ArrayList isPop, int id, int flags) {
        lastPop = new Object[]{records, isPop, id, flags};
        return popped;
    }
}
