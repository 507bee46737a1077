// Stand-in for Facebook SDK SuggestedEventViewHierarchy, under the name the code uses.
package views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ViewTree {
    /** getAllClickableViews: the clickable views of the tree, depth first. */
    public static List<View> childViews(View view) {
        List<View> out = new ArrayList<>();
        if (view.isClickable()) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(childViews(group.getChildAt(i)));
        }
        return out;
    }

    public static String textOf(View view) {
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }
}
