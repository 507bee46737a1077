// Stand-in for an R8 string-concatenation outline (prefix + int).
package payload;

public final class PayloadKeys {
    public static String describe(int value, String prefix) {
        return prefix + value;
    }
}
