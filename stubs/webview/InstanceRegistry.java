// Stand-in for webview_flutter AndroidWebkitLibraryPigeonInstanceManager, under the name the code uses.
package webview;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import listeners.TaskHandle;

public class InstanceRegistry {
    public boolean closed;
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final HashMap<WeakReference<Object>, Long> weakReferenceIds = new HashMap<>();
    public final Map<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    public final Map<Long, Object> strongInstances = new HashMap<>();
    public final TaskHandle handle;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable cleanupTask = new androidx.lifecycle.JobRunnable(24, this);
    public long cleanupInterval = 3000;

    /**
     * Schedules no cleanup, unlike webview_flutter's manager, which posts its cleanup task when
     * constructed.
     */
    public InstanceRegistry(TaskHandle handle) {
        this.handle = handle;
    }
}
