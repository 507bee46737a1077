// Stand-in for kotlin.jvm.functions.Function1, under the name the code uses.
package la;

public interface l_2 {
    Object g(Object p);
}
