// Stand-in for an unidentified library task entry, under the name the code uses.
package w8;

public class f_2 {
    public t9.r_2 a;
    public Runnable b;
    public Object key;

    /** The entry's key in i6.a_2.g. */
    public Object a() {
        return key;
    }
}
