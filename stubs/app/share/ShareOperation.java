// Stand-in for share_plus MethodCallHandler, under the name the code uses.
package app.share;

public class ShareOperation {
    /** The ShareState (share_plus ShareSuccessManager). */
    public Object state;
}
