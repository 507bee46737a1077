// Stand-in for firebase_messaging's remote-message and token LiveData: keeps the last value and hands it to observers on the main looper.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class u_2 {
    /** The remote-message instance. */
    public static u_2 l_3;
    /** The token instance. */
    public static u_2 m;

    public volatile Object value;
    public final List<Consumer<Object>> observers = new CopyOnWriteArrayList<>();

    /** postValue. */
    public void h(Object newValue) {
        new Handler(Looper.getMainLooper()).post(() -> {
            value = newValue;
            for (Consumer<Object> observer : observers) observer.accept(newValue);
        });
    }
}
