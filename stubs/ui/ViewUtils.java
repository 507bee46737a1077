// Stand-in for Facebook SDK AppEventUtility, under the name the code uses.
package ui;

import android.app.Activity;
import android.view.View;

public final class ViewUtils {
    public static View rootView(Activity activity) {
        return activity == null ? null : activity.getWindow().getDecorView().getRootView();
    }
}
