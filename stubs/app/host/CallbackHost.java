// Stand-in for kotlinx-coroutines-android HandlerContext, under the name the code uses.
package app.host;

import android.os.Handler;

public class CallbackHost {
    public final Handler handler;

    public CallbackHost(Handler handler) {
        this.handler = handler;
    }
}
