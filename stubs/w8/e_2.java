// Stand-in for an unidentified library object that says whether a pending entry is kept.
package w8;

public class e_2 {
    public boolean keep;

    public boolean k() {
        return keep;
    }
}
