// Stand-in for kotlin.jvm.functions.Function0, under the name the code uses.
package la;

public interface a_2 {
    Object a();
}
