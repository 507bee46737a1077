// Stand-in for an unidentified library entry source, under the name the code uses.
package t9;

public class r_2 {
    /** Holds a w8.e_2. */
    public Object i;
}
