// Stand-in for webview_flutter's PigeonFinalizationListener, holding the instance-manager API it captured.
package listeners;

public class TaskHandle {
    public final Object api;

    public TaskHandle(Object api) {
        this.api = api;
    }
}
