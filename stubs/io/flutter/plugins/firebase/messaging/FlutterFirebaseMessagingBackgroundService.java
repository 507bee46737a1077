// Stand-in for the firebase_messaging plugin's background service (a JobIntentService).
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class FlutterFirebaseMessagingBackgroundService extends Service {
    /** The background executor that runs the Dart callback for each queued message. */
    public static FlutterFirebaseMessagingBackgroundExecutor flutterBackgroundExecutor = new FlutterFirebaseMessagingBackgroundExecutor();

    /** Work queued by enqueueMessageProcessing, in order; the intents carry the parcelled message. */
    public static final List<Intent> queued = new ArrayList<>();
    public static final List<Boolean> highPriority = new ArrayList<>();

    /** Queues the work (JobIntentService job id 2020). */
    public static void enqueueMessageProcessing(Context context, Intent intent, boolean isHighPriority) {
        // Only records the intent and flag and ignores the context, where the plugin hands the
        // work to JobIntentService.
        queued.add(intent);
        highPriority.add(isHighPriority);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
