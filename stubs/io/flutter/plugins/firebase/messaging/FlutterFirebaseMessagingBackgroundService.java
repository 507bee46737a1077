// Stand-in for the firebase_messaging plugin's background service (a JobIntentService), under the name the code uses.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService extends Service {
    /** The background executor that runs the Dart callback for each queued message. */
    public static BackgroundExecutor q = new BackgroundExecutor();

    /** Work queued by enqueueMessageProcessing, in order; the intents carry the parcelled message. */
    public static final List<Intent> queued = new ArrayList<>();
    public static final List<Boolean> highPriority = new ArrayList<>();

    /** enqueueMessageProcessing: queues the work (JobIntentService job id 2020). */
    public static void d(Context context, Intent intent, boolean isHighPriority) {
        queued.add(intent);
        highPriority.add(isHighPriority);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Stand-in for FlutterFirebaseMessagingBackgroundExecutor. */
    public static final class BackgroundExecutor {
        public final List<Intent> handled = new ArrayList<>();

        /** executeDartCallbackInBackgroundIsolate: no Dart isolate here, so it records the intent and releases the latch. */
        public void n(Intent intent, CountDownLatch latch) {
            handled.add(intent);
            if (latch != null) latch.countDown();
        }
    }
}
