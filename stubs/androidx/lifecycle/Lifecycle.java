// Stand-in for androidx Lifecycle, holding its Event enum.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event {
        /**
         * Only two constants here; androidx's Event also has ON_CREATE, ON_START, ON_RESUME,
         * ON_DESTROY and ON_ANY, so ordinals differ.
         */
        ON_PAUSE, ON_STOP
    }
}
