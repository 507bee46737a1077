// Stand-in for androidx LiveData, into which R8 merged firebase_messaging's remote-message and token live data: keeps the last value and hands it to observers on the main looper.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class LiveData {
    public static LiveData remoteMessageInstance;
    public static LiveData tokenInstance;

    public volatile Object value;
    public final List<Consumer<Object>> observers = new CopyOnWriteArrayList<>();

    public void postValue(Object newValue) {
        // Every post is delivered here, unlike androidx, where pending posts coalesce and
        // observers get only the last value.
        new Handler(Looper.getMainLooper()).post(() -> {
            value = newValue;
            for (Consumer<Object> observer : observers) observer.accept(newValue);
        });
    }
}
