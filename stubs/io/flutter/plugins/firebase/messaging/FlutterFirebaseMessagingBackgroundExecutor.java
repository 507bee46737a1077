// Stand-in for the firebase_messaging plugin's FlutterFirebaseMessagingBackgroundExecutor.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class FlutterFirebaseMessagingBackgroundExecutor {
    public final List<Intent> handled = new ArrayList<>();

    /** No Dart isolate here, so it records the intent and releases the latch. */
    public void executeDartCallbackInBackgroundIsolate(Intent intent, CountDownLatch latch) {
        handled.add(intent);
        if (latch != null) latch.countDown();
    }
}
