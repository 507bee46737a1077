// Stand-in for an R8 string-concat outline, under the name the code uses.
package a3;

public final class e_2 {
    public static String i(int value, String prefix) { return prefix + value; }
}
