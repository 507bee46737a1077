// Stand-in for an unidentified library task, under the name the code uses.
package w8;

public class g_2 {
    public Runnable e;
    public f_2 f;
}
