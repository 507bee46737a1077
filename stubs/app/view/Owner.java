// Stand-in for androidx.fragment FragmentManager, under the name the code uses.
package app.view;

import java.util.ArrayList;

public class Owner {
    /** mPrimaryNav; may be null. */
    public ParentNode parentNode;
    /** mBackStack, bottom first. */
    public final ArrayList<Entry> backStack = new ArrayList<>();

    /**
     * popBackStackState(records, isPop, null, id, flags): pops down to the topmost entry with that
     * id, and that entry too with flag 1 (inclusive); a negative id pops the top, or all with flag 1.
     * Each popped entry goes to records and true to isPop; false when nothing is popped.
     */
    public boolean filterItems(ArrayList records, ArrayList isPop, int id, int flags) {
        boolean inclusive = (flags & 1) != 0;
        int index = backStack.size() - 1;
        if (id >= 0) {
            while (index >= 0 && backStack.get(index).id != id) {
                index--;
            }
            if (index < 0) {
                return false;
            }
            if (inclusive) {
                while (index > 0 && backStack.get(index - 1).id == id) {
                    index--;
                }
            } else {
                index++;
            }
        } else if (inclusive) {
            index = 0;
        }
        if (index < 0 || index >= backStack.size()) {
            return false;
        }
        for (int i = backStack.size() - 1; i >= index; i--) {
            records.add(backStack.remove(i));
            isPop.add(true);
        }
        return true;
    }

    /** A back stack record; id is its mIndex. */
    public static class Entry {
        public final int id;

        public Entry(int id) {
            this.id = id;
        }
    }
}
