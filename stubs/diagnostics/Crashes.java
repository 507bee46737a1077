// Stand-in for Kotlin's Throwable.stackTraceToString(), under the name the code uses.
package diagnostics;

public final class Crashes {
    public static String describe(Throwable t) {
        return kotlin.ExceptionsKt.stackTraceToString(t);
    }
}
