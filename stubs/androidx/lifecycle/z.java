// Stand-in for androidx lifecycle-process ProcessLifecycleOwner, under its R8 name (fields in declaration order).
package androidx.lifecycle;

public class z {
    public int i;
    public int j;
    public boolean k;
    public boolean l;
    public o_2 n = new o_2();
}
