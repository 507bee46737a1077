// Stand-in for Play services TaskCompletionSource; complete() is trySetResult.
package messaging;

public class Completion {
    public Object result;
    public boolean done;

    public boolean complete(Object value) {
        if (done) return false;
        result = value;
        done = true;
        return true;
    }
}
