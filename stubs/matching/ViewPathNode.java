// Stand-in for Facebook SDK MatchedView, under the name the code uses.
package matching;

import android.view.View;

public class ViewPathNode {
    public final View view;
    public final String path;

    public ViewPathNode(View view, String path) {
        this.view = view;
        this.path = path;
    }
}
