// Stand-in for webview_flutter's removeStrongReference result callback (merged lambda, kind 1); keeps the result.
package logging;

import kotlin.jvm.functions.Function1;

public final class IdCallback implements Function1<Object, Object> {
    public final long id;
    public final int kind;
    public Object result;

    public IdCallback(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        this.result = result;
        // Returns null, where a Kotlin Unit lambda returns Unit.INSTANCE.
        return null;
    }
}
