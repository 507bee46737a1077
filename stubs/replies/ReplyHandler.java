// Stand-in for an R8-merged BasicMessageChannel.Reply lambda; kind selects the wrapped callback.
package replies;

import io.flutter.plugin.common.BasicMessageChannel;
import kotlin.jvm.functions.Function1;

public final class ReplyHandler implements BasicMessageChannel.Reply {
    public final int kind;
    public final Object callback;
    public Object received;

    public ReplyHandler(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void reply(Object reply) {
        received = reply;
        if (callback instanceof Function1) ((Function1) callback).invoke(reply);
    }
}
