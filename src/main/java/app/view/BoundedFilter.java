package app.view;

import java.util.ArrayList;

public final class BoundedFilter implements Filter {
    public final int index;
    public final Owner owner;

    public BoundedFilter(Owner owner, int i) {
        this.owner = owner;
        this.index = i;
    }

    /**
     * A negative index is rejected when the parent exists but has no children. Otherwise
     * filterItems decides, with count 1.
     */
    @Override
    public final boolean accept(ArrayList children, ArrayList indexes) {
        Owner owner = this.owner;
        ParentNode parentNode = owner.parentNode;
        int i = this.index;
        if (parentNode != null && i < 0 && parentNode.getChildren().isEmpty()) {
            return false;
        }
        return owner.filterItems(children, indexes, i, 1);
    }
}
