// Stand-in for Facebook SDK ViewOnClickListener.attachListener; records {host, root, activityName}.
package views;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewIndexer {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void index(View host, View root, String activityName) {
        ScanRegistry.scanned.add(host.hashCode());
        calls.add(new Object[]{host, root, activityName});
    }
}
