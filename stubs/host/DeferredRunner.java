// Stand-in for androidx.activity ComponentActivity.ReportFullyDrawnExecutorImpl, under the name the code uses.
package host;

public class DeferredRunner {
    public Runnable pending;
}
