// Stand-in for kotlin.Result (boxed), under the name the code uses.
package z9;

import kotlin.Result;

public final class h_2 {
    // A success value, or a kotlin.Result.Failure holding the exception.
    public final Object i;

    public h_2(Object value) { i = value; }

    public static Throwable a(Object value) { return value instanceof Result.Failure ? ((Result.Failure) value).exception : null; }
}
