// Stand-in for Firebase FirebaseMessaging.AutoInit, under the name the code uses.
package toggles;

public class AutoInitToggle {
    public final Object owner;
    public boolean enabled;

    public AutoInitToggle(Object owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
