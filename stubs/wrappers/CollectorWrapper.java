// Stand-in for an R8-merged kotlinx.coroutines FlowCollector lambda, under the name the code uses.
package wrappers;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public class CollectorWrapper {
    public final Function2 block;
    public final int kind;

    public CollectorWrapper(Function2 block, Object unused, int kind) {
        this.block = block;
        this.kind = kind;
    }

    public Object emit(Object value, Continuation cont) {
        return block.invoke(value, cont);
    }
}
