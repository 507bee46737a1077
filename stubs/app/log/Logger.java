// Stand-in for Flutter MethodChannel.Result, under the name the code uses; records error().
package app.log;

public class Logger {
    public Object[] error;

    /** Result.error(code, message, details). */
    public void d(String code, String message, Object details) {
        error = new Object[]{code, message, details};
    }
}
