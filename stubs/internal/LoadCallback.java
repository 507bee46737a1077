// Stand-in for Facebook FeatureManager.Callback; records the value it receives.
package internal;

public class LoadCallback {
    public Boolean loaded;

    public void onLoaded(boolean enabled) {
        loaded = enabled;
    }
}
