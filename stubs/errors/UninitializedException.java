// Stand-in for kotlin.UninitializedPropertyAccessException (final in Kotlin, so not a subclass), under the name the code uses.
package errors;

public class UninitializedException extends RuntimeException {
    public UninitializedException(String message) { super(message); }
}
