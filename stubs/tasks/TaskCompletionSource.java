// Stand-in for gms tasks.TaskCompletionSource, under the name the code uses.
package tasks;

public class TaskCompletionSource {
    public Object result;
    public Exception exception;

    public void setResult(Object result) {
        // Repeat calls overwrite, where gms throws instead.
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
