// Stand-in for an unidentified Facebook SDK object run as a posted job; counts the calls.
package sdk;

public class SdkTask {
    public int calls;

    public void execute() {
        calls++;
    }
}
