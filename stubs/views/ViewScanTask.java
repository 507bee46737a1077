// Stand-in for Facebook SDK suggestedevents ViewObserver, under the name the code uses.
package views;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class ViewScanTask {
    public final Reference<Activity> activityRef;

    public ViewScanTask(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
