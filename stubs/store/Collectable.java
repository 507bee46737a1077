// Stand-in for kotlinx.coroutines Flow (over a fixed list of values), under the name the code uses.
package store;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import wrappers.CollectorWrapper;

public class Collectable {
    public final List<?> values;

    public Collectable(List<?> values) {
        this.values = values;
    }

    /** Emits each value; stops and passes on COROUTINE_SUSPENDED if the collector suspends. */
    public Object collect(CollectorWrapper collector, Continuation cont) {
        for (Object v : values) {
            Object r = collector.emit(v, cont);
            if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return r;
        }
        return Unit.INSTANCE;
    }
}
