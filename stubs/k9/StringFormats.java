// Stand-in for an R8 string-concat outline, under the name the code uses.
package k9;

public final class StringFormats {
    public static String concat(int value, String prefix, String suffix) { return prefix + value + suffix; }
}
