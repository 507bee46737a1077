// Stand-in for kotlin.Result (boxed); Kotlin's value class keeps its value field internal.
package results;

public final class Result {
    // A success value, or a kotlin.Result.Failure holding the exception.
    public final Object value;

    public Result(Object value) { this.value = value; }

    public static Throwable exceptionOrNull(Object value) { return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null; }
}
