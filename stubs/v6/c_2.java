// Stand-in for firebase-crashlytics ReportQueue, under the name the code uses.
package v6;

public class c_2 {
    /** The transport. */
    public n7.o_2 h;
}
