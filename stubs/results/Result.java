// Stand-in for kotlin.Result (boxed), under the name the code uses.
package results;

public final class Result {
    // A success value, or a kotlin.Result.Failure holding the exception.
    public final Object i;

    public Result(Object value) { i = value; }

    public static Throwable a(Object value) { return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null; }
}
