/*
 * Filter that delegates to the owner's filterItems with its fixed index and a count of 1, but
 * rejects at once when the index is negative and the owner's parent node has no children.
 */
package app.view;

import java.util.ArrayList;

public final class BoundedFilter implements Filter {
    public final int index;
    public final Owner owner;

    public BoundedFilter(Owner owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final boolean accept(ArrayList children, ArrayList indexes) {
        ParentNode parentNode = owner.parentNode;
        if (parentNode != null && index < 0 && parentNode.getChildren().isEmpty()) {
            return false;
        }
        return owner.filterItems(children, indexes, index, 1);
    }
}
