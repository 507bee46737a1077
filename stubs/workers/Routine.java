// Stand-in for an unidentified library object run as a posted job; counts the calls.
package workers;

public class Routine {
    public int calls;

    public void perform() {
        calls++;
    }
}
