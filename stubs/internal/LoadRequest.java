// Stand-in for Facebook FetchedAppGateKeepersManager's pollCallbacks job (feature check callback and feature).
package internal;

public class LoadRequest {
    public final LoadCallback callback;
    public final Object key;

    public LoadRequest(LoadCallback callback, Object key) {
        this.callback = callback;
        this.key = key;
    }
}
