// Stand-in for an R8-merged no-op callback lambda (kind 5: the pigeon postMessage result callback).
package f7;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class i_2 implements Function1<Object, Object> {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
