// Stand-in for kotlin.Pair, under the name the code uses.
package z9;

public final class f_2 {
    public final Object i;
    public final Object j;

    public f_2(Object first, Object second) { i = first; j = second; }
}
