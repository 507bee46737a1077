// Stand-in for androidx.fragment Fragment (its child back stack), under the name the code uses.
package app.view;

import java.util.ArrayList;
import java.util.List;

public class ParentNode {
    public final List<Object> children = new ArrayList<>();

    public List<Object> getChildren() {
        return children;
    }
}
