// Stand-in for an R8 string-concat outline, under the name the code uses.
package a3;

public final class PayloadKeys {
    public static String concat(int value, String prefix) { return prefix + value; }
}
